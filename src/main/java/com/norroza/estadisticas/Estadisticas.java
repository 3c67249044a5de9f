/*
 * One game's result: counts of right, wrong and tied guesses, points, a date string and a player
 * name. Counts and points start at 0, and name is filled only by setName, so the six-argument
 * constructor leaves it null. JSONManager.getRanking builds each ranking entry from the empty
 * constructor and setters.
 */
package com.norroza.estadisticas;

public class Estadisticas {
	private int id;
	private int acertadas = 0;
	private int falladas = 0;
	private int empatadas = 0;
	private int puntos = 0;
	private String fecha;
	private String name;

	public Estadisticas() {
	}

	public Estadisticas(int _id, int _acertadas, int _falladas, int _empatadas, int _puntos, String _fecha) {
		this.id = _id;
		this.acertadas = _acertadas;
		this.falladas = _falladas;
		this.empatadas = _empatadas;
		this.puntos = _puntos;
		this.fecha = _fecha;
	}

	public int getAcertadas() {
		return acertadas;
	}
	public int getFalladas() {
		return falladas;
	}
	public int getEmpatadas() {
		return empatadas;
	}
	public int getPuntos() {
		return puntos;
	}
	public String getFecha() {
		return fecha;
	}
	public String getName() {
		return name;
	}

	public void setAcertadas(int acertadas) {
		this.acertadas = acertadas;
	}
	public void setFalladas(int falladas) {
		this.falladas = falladas;
	}
	public void setEmpatadas(int empatadas) {
		this.empatadas = empatadas;
	}
	public void setPuntos(int puntos) {
		this.puntos = puntos;
	}
	public void setName(String name) {
		this.name = name;
	}
}
