/*
 * Ranking row that inflates rank_view into itself and shows one record's player name, points, and
 * right, wrong and tied guesses. Its TextViews are found once in the constructor so
 * setEstadisticas can refill a recycled row.
 */
package com.norroza.estadisticas;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroza.mayoromenor.R;

public class RankingView extends LinearLayout {

	private TextView name;
	private TextView puntos;
	private TextView acertadas;
	private TextView falladas;
	private TextView empatadas;
	
	
	public RankingView(Context context) {
		super(context);
		inflate(context, R.layout.rank_view, this);
		
		this.name = (TextView) findViewById(R.id.name);		
		this.puntos = (TextView) findViewById(R.id.puntos);
		this.acertadas = (TextView) findViewById(R.id.acertadas);
		this.falladas = (TextView) findViewById(R.id.falladas);
		this.empatadas = (TextView) findViewById(R.id.empatadas);
	}

	public void setEstadisticas(Estadisticas e){
		// The "" prefix makes the int decimal text instead of a resource id for setText.
		this.puntos.setText("" + e.getPuntos());
		this.acertadas.setText("" + e.getAcertadas());
		this.falladas.setText("" + e.getFalladas());
		this.name.setText("" + e.getName());
		this.empatadas.setText("" + e.getEmpatadas());
	}
}
