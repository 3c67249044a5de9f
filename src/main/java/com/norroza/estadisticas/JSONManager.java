package com.norroza.estadisticas;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class JSONManager {

	//Descarga la URL y la lee como un array JSON; si falla, lanza la excepción
	public static JSONArray getJSONfromURL(String url) throws IOException, JSONException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try {
			return new JSONArray(new String(c.getInputStream().readAllBytes(), "UTF-8"));
		} finally {
			c.disconnect();
		}
	}

	//Cada objeto trae las claves que envía add.php: name, points, a, f, e
	public static ArrayList<Estadisticas> getRanking(JSONArray json) throws JSONException {
		ArrayList<Estadisticas> l = new ArrayList<Estadisticas>();
		for (int i=0;i<json.length();i++){
			JSONObject o = json.getJSONObject(i);
			Estadisticas e = new Estadisticas();
			e.setName(o.getString("name"));
			e.setPuntos(o.getInt("points"));
			e.setAcertadas(o.getInt("a"));
			e.setFalladas(o.getInt("f"));
			e.setEmpatadas(o.getInt("e"));
			l.add(e);
		}
		return l;
	}
}
