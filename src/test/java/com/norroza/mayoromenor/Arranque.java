/*
 * Resolves the launcher activity from a MAIN intent with the LAUNCHER category, limited to the
 * app's own package. It builds that activity through Robolectric's full setup, then draws its
 * window's decor view into a bitmap saved as target/arranque.png. NATIVE graphics mode makes the
 * drawing produce real pixels.
 */
package com.norroza.mayoromenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The app's start, not a test: runs the launcher activity under Robolectric and writes a picture of its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		Context contexto = RuntimeEnvironment.getApplication();
		Intent lanzador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(contexto.getPackageName());
		// resolveActivity gives null when no launcher activity matches, and this line then throws.
		String clase = contexto.getPackageManager().resolveActivity(lanzador, 0).activityInfo.name;
		Activity actividad = Robolectric.buildActivity(Class.forName(clase).asSubclass(Activity.class), lanzador).setup().get();
		View pantalla = actividad.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; createBitmap throws on a zero width or
		// height.
		Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
		pantalla.draw(new Canvas(imagen));
		try (FileOutputStream salida = new FileOutputStream("target/arranque.png")) {
			imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
		}
		System.out.println("Arrancada " + clase + ": target/arranque.png");
	}
}
