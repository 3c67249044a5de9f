/*
 * Creates the Estadisticas table the first time SQLiteOpenHelper opens a database that does not
 * exist yet: an autoincrement _id, the guess counts and points as INTEGER, and the date as TEXT.
 * The database name, version and cursor factory pass straight to the superclass.
 */
package com.norroza.estadisticas;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

public class UsuariosSQLiteHelper extends SQLiteOpenHelper {

	//Las columnas numéricas son INTEGER para que ORDER BY puntos ordene por número
	private String sqlCreate = "CREATE TABLE Estadisticas (_id INTEGER PRIMARY KEY AUTOINCREMENT, acertadas INTEGER, falladas INTEGER, empatadas INTEGER, puntos INTEGER, fecha TEXT)";

	public UsuariosSQLiteHelper(Context contexto, String nombre, CursorFactory factory, int version) {
		super(contexto, nombre, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(sqlCreate);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva) {
	}
}
