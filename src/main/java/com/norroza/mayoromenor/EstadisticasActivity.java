/*
 * Lists the locally saved games and lets the player erase them. The adapter is built once from
 * Utiles.actualizarLista in onCreate. The erase button calls Utiles.borrarDB and then sets a new
 * adapter over a fresh read, since the earlier list was read before the rows were deleted.
 */
package com.norroza.mayoromenor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.norroza.estadisticas.EstadisticasAdapter;
import com.norroza.estadisticas.Utiles;

public class EstadisticasActivity extends Activity {

	private ListView lista;
	private Button borrar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_estadisticas);

		lista = (ListView) findViewById(R.id.listView1);
		borrar = (Button) findViewById(R.id.button_borrar);
		lista.setAdapter(new EstadisticasAdapter(Utiles.actualizarLista(this)));
		borrar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utiles.borrarDB(EstadisticasActivity.this);
				lista.setAdapter(new EstadisticasAdapter(Utiles.actualizarLista(EstadisticasActivity.this)));
			}
		});
	}
}
