/*
 * Holds one card: its display label, the numeric rank compared in higher-or-lower guesses, and an
 * Android color int used to tint the label.
 */
package com.norroza.cartas;

public class Carta {
	private String nombre;
	private int valor = 0;
	private int color = 0;
	
	public String getNombre() {
		return nombre;
	}
	public Carta(String _nombre, int _valor, int _color) {
		this.nombre = _nombre;
		this.valor = _valor;
		this.color = _color;
	}
	public int getValor() {
		return valor;
	}
	public int getColor() {
		return color;
	}	

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setValor(int valor) {
		this.valor = valor;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
