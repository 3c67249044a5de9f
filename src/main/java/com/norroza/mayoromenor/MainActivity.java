/*
 * Main menu: a name field and three buttons that open the game, the local statistics and the world
 * ranking. The field's hint shows the name saved under key name in the private preferences file
 * MisPreferencias, or Player when none is saved. abrir gives every button the same listener, which
 * stores the trimmed name when it is not empty and then starts that button's screen.
 */
package com.norroza.mayoromenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class MainActivity extends Activity {
	private EditText nombre;
	private SharedPreferences pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		pref = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		nombre = (EditText) findViewById(R.id.nombre);
		nombre.setHint(pref.getString("name", "Player"));
		abrir(R.id.button_jugar, PlayActivity.class);
		abrir(R.id.button_estadisticas, EstadisticasActivity.class);
		abrir(R.id.button_ranking_mundial, RankingMundialActivity.class);
	}

	private void abrir(int boton, final Class<?> destino){
		findViewById(boton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//Con el campo vacío se queda el nombre guardado
				String n = nombre.getText().toString().trim();
				if (n.length() > 0){
					pref.edit().putString("name", n).commit();
				}
				startActivity(new Intent(MainActivity.this, destino));
			}
		});
	}
}
