/*
 * Row view that inflates esta_view into itself and shows one record's points, right, wrong and
 * tied guesses, and date. The TextViews are found once in the constructor, so setEstadisticas can
 * run again whenever the row is recycled.
 */
package com.norroza.estadisticas;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroza.mayoromenor.R;

public class EstadisticasView extends LinearLayout {

	private TextView puntos;
	private TextView acertadas;
	private TextView falladas;
	private TextView empatadas;
	private TextView fecha;
	
	
	public EstadisticasView(Context context) {
		super(context);
		inflate(context, R.layout.esta_view, this);
		
		this.puntos = (TextView) findViewById(R.id.puntos);
		this.acertadas = (TextView) findViewById(R.id.acertadas);
		this.falladas = (TextView) findViewById(R.id.falladas);
		this.empatadas = (TextView) findViewById(R.id.empatadas);
		this.fecha = (TextView) findViewById(R.id.fecha);
	}

	public void setEstadisticas(Estadisticas e){
		// Prefixing "" turns each int into its decimal text; an int passed alone to setText would
		// be read as a resource id.
		this.puntos.setText("" + e.getPuntos());
		this.acertadas.setText("" + e.getAcertadas());
		this.falladas.setText("" + e.getFalladas());
		this.fecha.setText("" + e.getFecha());
		this.empatadas.setText("" + e.getEmpatadas());
	}
}
