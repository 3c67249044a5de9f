/*
 * Builds a shuffled 52-card deck: four suits of thirteen ranks, hearts and diamonds red, clubs and
 * spades black. Callers index the exposed list directly by position.
 */
package com.norroza.cartas;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;

public class Baraja {
	private int rojo = Color.RED;
	private int negro = Color.BLACK;
	private ArrayList<Carta> cartas = new ArrayList<Carta>();
	
	public Baraja(){
		String palo = null;
		int color = 0;
		for (int j=0;j<4;j++){
			if (j==0) { palo="♥"; color=rojo;}
			if (j==1) { palo="♦"; color=rojo;}
			if (j==2) { palo="♣"; color=negro;}
			if (j==3) { palo="♠"; color=negro;}
			// Ranks run 1 to 13; 1, 11, 12 and 13 get A, J, Q, K labels, others the digit, e.g.
			// i=7 with ♠ gives "7♠" valued 7.
			for (int i=1;i<14;i++){
				if (i==11){
					cartas.add(new Carta("J"+palo,i,color));
				}else if (i==12){
					cartas.add(new Carta("Q"+palo,i,color));
				}else if (i==13){
					cartas.add(new Carta("K"+palo,i,color));
				}else if (i==1){
					cartas.add(new Carta("A"+palo,i,color));
				}else{
					cartas.add(new Carta(i + palo,i,color));
				}
			}
		}
		Collections.shuffle(cartas);
	}

	public ArrayList<Carta> getCartas() {
		return cartas;
	}

	public void setCartas(ArrayList<Carta> cartas) {
		this.cartas = cartas;
	}
}
