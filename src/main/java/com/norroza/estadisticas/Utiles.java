/*
 * Static helpers for the Estadisticas table in the local SQLite database "MoM", version 1: list
 * all rows by points, insert one finished game, delete all rows, read the top score, and show a
 * toast from a row. The other helpers open their own database and close it before returning;
 * lanzarToast uses the one it is given.
 */
package com.norroza.estadisticas;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;

public class Utiles {

	public static ArrayList<Estadisticas> actualizarLista(Context contexto){
    	@SuppressWarnings("deprecation")
    	//Creando la base de datos
		UsuariosSQLiteHelper usdb = new UsuariosSQLiteHelper(contexto, "MoM", null, 1);
		SQLiteDatabase db = usdb.getWritableDatabase();
    	// Highest points come first, so index 0 of the returned list is the best game; columns are
    	// read by their position in this SELECT.
    	Cursor c = db.rawQuery("SELECT _id, acertadas, falladas, empatadas, puntos, fecha FROM Estadisticas ORDER BY puntos DESC", null);
    	ArrayList<Estadisticas> l = new ArrayList<Estadisticas>();
		// On an empty table moveToFirst returns false and an empty list is returned.
		if (c.moveToFirst()) {
	     //Recorremos el cursor hasta que no haya más registros
	     do {
	        l.add(new Estadisticas(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getString(5)));
	     } while(c.moveToNext());
		}
		if (c!= null && !c.isClosed()) {
	        c.close();
	    }
		db.close();
	    return l;
	}
	
	//Escribimos los datos en SQLite
	public static void escribirDB(Context c, Estadisticas e){
		UsuariosSQLiteHelper usdb = new UsuariosSQLiteHelper(c, "MoM", null, 1);
		SQLiteDatabase db = usdb.getWritableDatabase();		
    	Date f = new Date();
    	// The date stored is the current time as device-locale text, not a value from the record.
    	String cargar = "INSERT INTO Estadisticas(acertadas, falladas, empatadas, puntos, fecha) VALUES('" + e.getAcertadas() + "', '" + e.getFalladas() + "', '" + e.getEmpatadas() + "', '" + e.getPuntos() + "', '"+ f.toLocaleString() +"')";
    	db.execSQL(cargar);
    	db.close();
	}
	
	public static void borrarDB(Context c){
		UsuariosSQLiteHelper usdb = new UsuariosSQLiteHelper(c, "MoM", null, 1);
		SQLiteDatabase db = usdb.getWritableDatabase();
		String cargar = "DELETE from Estadisticas";
		db.execSQL(cargar);
		db.close();
	}
	
	//Lanzar el Toast
	public static void lanzarToast(int posicion, SQLiteDatabase db, Context c){
		Cursor co = db.rawQuery("SELECT titulo FROM Estadisticas", null);
		// posicion is a zero-based row index into this query's result.
		co.moveToPosition(posicion);
		String texto = co.getString(0);
		co.close();
		Toast toast1 = Toast.makeText(c, texto, Toast.LENGTH_SHORT);
		toast1.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
		toast1.show();
	}
	
	//Para sacar el highscore
	public static int getHighScore(Context context){
		int r = 0;
		UsuariosSQLiteHelper usdb = new UsuariosSQLiteHelper(context, "MoM", null, 1);
		SQLiteDatabase db = usdb.getWritableDatabase();
		// Only the first row of the descending query is read, so the result is the top points, or
		// 0 when the table is empty.
		Cursor c = db.rawQuery("SELECT puntos FROM Estadisticas ORDER BY puntos DESC", null);
		if(c.moveToFirst()){
			r = c.getInt(0);
		}
		if (c!= null && !c.isClosed()) {
	        c.close();
	    }
		db.close();
		return r;
	}
}
