/*
 * Checks the two jobs that talk to the score server over HTTP: sending a finished game and showing
 * the world ranking. Before each test a ServidorPuntos listens on a free local port, and the
 * http.proxyHost and http.proxyPort properties send HttpURLConnection requests to it. After each
 * test it stops and the properties are cleared. The helpers abrir, siguiente, texto, guardar and
 * resultado come from TrabajosTest.
 */
package com.norroza.mayoromenor;

import static com.norroza.mayoromenor.TrabajosTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.norroza.estadisticas.Estadisticas;
import com.norroza.estadisticas.JSONManager;
import com.norroza.servidor.ServidorPuntos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Score submission and world ranking against the score server's stand-in, reached through the JVM's HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class PuntuacionesTest {

	static final String RANKING = "http://ranking.example/api/mayoromenor/ranking.php";
	private ServidorPuntos servidor;

	@Before
	public void arrancarServidor() throws Exception {
		servidor = new ServidorPuntos(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + servidor.getPuerto());
	}

	@After
	public void pararServidor() {
		servidor.parar();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Checks the condition up to 100 times, 50 ms apart, about 5 seconds in all. Each round idles
	 * the main looper so callbacks posted from background work can run. The last assertTrue fails
	 * the test if the condition never held.
	 */
	static void esperar(BooleanSupplier hecho) throws InterruptedException {
		for (int i = 0; i < 100 && !hecho.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(hecho.getAsBoolean());
	}

	/**
	 * Reads the ranking with the app's own JSONManager. Any error becomes an AssertionError, which
	 * esperar does not catch, so a failed read inside its condition ends the test at once.
	 */
	static ArrayList<Estadisticas> ranking() {
		try {
			return JSONManager.getRanking(JSONManager.getJSONfromURL(RANKING));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void finEnviaLaPartidaConElNombreDelMenu() throws Exception {
		MainActivity menu = abrir(MainActivity.class, null);
		((EditText) menu.findViewById(R.id.nombre)).setText("Ana Luz");
		menu.findViewById(R.id.button_jugar).performClick();
		abrir(FinActivity.class, resultado());
		// Polls instead of checking once, so the send started by FinActivity has time to reach the
		// server.
		esperar(() -> ranking().size() == 1);
		Estadisticas e = ranking().get(0);
		assertEquals("Ana Luz", e.getName());
		assertEquals(800, e.getPuntos());
		assertEquals(8, e.getAcertadas());
		assertEquals(3, e.getFalladas());
		assertEquals(1, e.getEmpatadas());
	}

	ListView rankingMundial() throws Exception {
		MainActivity menu = abrir(MainActivity.class, null);
		menu.findViewById(R.id.button_ranking_mundial).performClick();
		ListView lista = siguiente(menu, RankingMundialActivity.class).findViewById(R.id.listView1);
		Dialog progreso = ShadowDialog.getLatestDialog();
		assertNotNull(progreso);
		// The tests treat the dialog's closing as the end of the download, whether it succeeded or
		// not.
		esperar(() -> !progreso.isShowing());
		return lista;
	}

	@Test
	public void rankingMundialListaLasEntradasDelServidor() throws Exception {
		new URL("http://scores.example/api/mayoromenor/add.php?name=Bea&points=300&a=3&f=3&e=0").openStream().close();
		// Added after the 300-point entry, so a first row with 1200 points shows the ranking is
		// sorted by points, not by arrival.
		new URL("http://scores.example/api/mayoromenor/add.php?name=Ana&points=1200&a=12&f=2&e=1").openStream().close();
		ListView lista = rankingMundial();
		assertEquals(2, lista.getAdapter().getCount());
		android.view.View fila = lista.getAdapter().getView(0, null, lista);
		assertEquals("Ana", texto(fila, R.id.name));
		assertEquals("1200", texto(fila, R.id.puntos));
		assertEquals("12", texto(fila, R.id.acertadas));
		assertEquals("2", texto(fila, R.id.falladas));
		assertEquals("1", texto(fila, R.id.empatadas));
		assertEquals("Bea", texto(lista.getAdapter().getView(1, null, lista), R.id.name));
	}

	@Test
	public void sinServidorElRankingMuestraLaListaLocal() throws Exception {
		// With the server stopped the proxied request fails, and the screen must fall back to the
		// one locally saved 500-point game.
		servidor.parar();
		guardar(500);
		ListView lista = rankingMundial();
		assertEquals(1, lista.getAdapter().getCount());
		assertEquals("500", puntosDeFila(lista, 0));
	}

	@Test
	public void salirDelRankingDuranteLaDescargaCierraElDialogo() throws Exception {
		// The listening socket never accepts, so a request to it gets no reply and the download is
		// still pending when the activity is destroyed.
		try (ServerSocket mudo = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", "" + mudo.getLocalPort());
			ActivityController<RankingMundialActivity> ranking = Robolectric.buildActivity(RankingMundialActivity.class).setup();
			Dialog progreso = ShadowDialog.getLatestDialog();
			ranking.pause().stop().destroy();
			assertFalse(progreso.isShowing());
		}
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
