/*
 * Drives each job of the game through its screens under Robolectric: the menu, the deck, whole
 * games, the end screen, sharing and the local statistics. abrir builds an activity through a full
 * setup. siguiente follows the intent the previous screen started, so each screen gets the extras
 * the app itself passed. guardar seeds games into the app's database through Utiles.escribirDB,
 * and PuntuacionesTest uses these static helpers too.
 */
package com.norroza.mayoromenor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norroza.cartas.Baraja;
import com.norroza.cartas.Carta;
import com.norroza.estadisticas.Estadisticas;
import com.norroza.estadisticas.Utiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Comparator;
import java.util.HashSet;

/** The jobs of the app, each reached through its screens as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class TrabajosTest {

	/**
	 * setup takes the activity through create, start and resume, so its layout is built and its
	 * listeners attached before the test touches it.
	 */
	static <T extends Activity> T abrir(Class<T> clase, Intent intent) {
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	/** The screen that an activity started last, opened from the intent it was started with. */
	static <T extends Activity> T siguiente(Activity desde, Class<T> esperada) {
		// getNextStartedActivity consumes the intent, so each started screen is checked once. The
		// class name must match before the screen is built.
		Intent intent = shadowOf(desde).getNextStartedActivity();
		assertEquals(esperada.getName(), intent.getComponent().getClassName());
		return abrir(esperada, intent);
	}

	static String iniciada(Activity desde) {
		return shadowOf(desde).getNextStartedActivity().getComponent().getClassName();
	}

	static String texto(Activity a, int id) {
		return texto(a.getWindow().getDecorView(), id);
	}

	static String texto(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Only the points are set, so the counts stay 0. The row goes into the application's database,
	 * which every activity in the same test reads.
	 */
	static void guardar(int puntos) {
		Estadisticas e = new Estadisticas();
		e.setPuntos(puntos);
		Utiles.escribirDB(RuntimeEnvironment.getApplication(), e);
	}

	@Test
	public void menuPrincipalGuardaElNombreYAbreCadaPantalla() {
		MainActivity menu = abrir(MainActivity.class, null);
		((EditText) menu.findViewById(R.id.nombre)).setText("Ana");
		menu.findViewById(R.id.button_jugar).performClick();
		assertEquals(PlayActivity.class.getName(), iniciada(menu));
		((EditText) menu.findViewById(R.id.nombre)).setText("");
		// The field was emptied just before, so the final assertion shows that an empty field
		// keeps the name saved earlier.
		menu.findViewById(R.id.button_estadisticas).performClick();
		assertEquals(EstadisticasActivity.class.getName(), iniciada(menu));
		menu.findViewById(R.id.button_ranking_mundial).performClick();
		assertEquals(RankingMundialActivity.class.getName(), iniciada(menu));
		assertEquals("Ana", menu.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).getString("name", null));
	}

	@Test
	public void barajaDe52CartasDistintasConSuColor() {
		HashSet<String> nombres = new HashSet<String>();
		int[] porValor = new int[14];
		for (Carta c : new Baraja().getCartas()) {
			nombres.add(c.getNombre());
			porValor[c.getValor()]++;
			boolean roja = c.getNombre().endsWith("♥") || c.getNombre().endsWith("♦");
			assertEquals(roja ? Color.RED : Color.BLACK, c.getColor());
		}
		// 52 distinct names plus four cards of each value mean a full deck with no repeats.
		assertEquals(52, nombres.size());
		for (int v = 1; v <= 13; v++) assertEquals(4, porValor[v]);
	}

	/**
	 * Drops the last character, the suit symbol, and maps the rest: A to 1, J to 11, Q to 12, K to
	 * 13, digits as they read. So 10♠ gives 10 and Q♥ gives 12.
	 */
	static int valor(String carta) {
		String v = carta.substring(0, carta.length() - 1);
		return "A".equals(v) ? 1 : "J".equals(v) ? 11 : "Q".equals(v) ? 12 : "K".equals(v) ? 13 : Integer.parseInt(v);
	}

	/** Plays whole games, the better guess each time, until one reaches the extra life at 1500 points. */
	@Test
	public void partidaJuzgaCadaApuestaYTerminaEnFinActivity() {
		guardar(200);
		// The higher of the two saved scores, 1000, must show as the high score at the start of
		// every game.
		guardar(1000);
		MainActivity menu = abrir(MainActivity.class, null);
		boolean vidaExtra = false;
		// 1500 points need 15 right guesses in one game before three lives are lost, which one
		// shuffled deck does not ensure, so up to 300 games are played.
		for (int partida = 0; partida < 300 && !vidaExtra; partida++) {
			menu.findViewById(R.id.button_jugar).performClick();
			Activity juego = siguiente(menu, PlayActivity.class);
			assertEquals("High Score: 1000", texto(juego, R.id.highscore));
			int puntos = 0, vidas = 3, acertadas = 0, empatadas = 0, falladas = 0;
			while (juego.findViewById(R.id.mayor).isEnabled() && !juego.isFinishing()) {
				int antes = valor(texto(juego, R.id.text_carta));
				// Over values 1 to 13, guessing higher on 7 or less is the better bet: a 4 has
				// nine higher values and three lower, and a 7 has six of each.
				boolean mayor = antes <= 7;
				juego.findViewById(mayor ? R.id.mayor : R.id.menor).performClick();
				int ahora = valor(texto(juego, R.id.text_carta));
				if (ahora == antes) {
					empatadas++;
					assertEquals(juego.getString(R.string.igual), texto(juego, R.id.cartel));
				} else if ((ahora > antes) == mayor) {
					acertadas++;
					puntos += 100;
					assertEquals(juego.getString(R.string.acertaste), texto(juego, R.id.cartel));
					// The extra life is checked only at exactly 1500 points, where the lives shown
					// must be one more than before.
					if (puntos == 1500) {
						vidaExtra = true;
						vidas++;
						assertEquals(juego.getString(R.string.vidas) + " " + vidas, texto(juego, R.id.vidas));
					}
				} else {
					falladas++;
					vidas--;
				}
				assertEquals(juego.getString(R.string.puntos) + " " + puntos, texto(juego, R.id.puntos));
			}
			// After the last life the buttons are disabled and the end screen starts only after a
			// delay, so the looper is idled two seconds. Otherwise the deck ran out: the first
			// card plus one card per guess make 52.
			if (vidas == 0) {
				assertFalse(juego.findViewById(R.id.menor).isEnabled());
				assertNull(shadowOf(juego).getNextStartedActivity());
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			} else {
				assertEquals(52, 1 + acertadas + empatadas + falladas);
			}
			// Either way FinActivity must receive the same counts this loop kept.
			Intent fin = shadowOf(juego).getNextStartedActivity();
			assertEquals(FinActivity.class.getName(), fin.getComponent().getClassName());
			assertEquals(puntos, fin.getIntExtra("puntos", -1));
			assertEquals(acertadas, fin.getIntExtra("acertadas", -1));
			assertEquals(empatadas, fin.getIntExtra("empatadas", -1));
			assertEquals(falladas, fin.getIntExtra("falladas", -1));
		}
		assertTrue(vidaExtra);
	}

	/** With the deck in rising order every guess of "mayor" holds; a tap after the last card does nothing. */
	@Test
	public void unToqueTrasLaUltimaCartaNoHaceNada() throws Exception {
		PlayActivity juego = abrir(PlayActivity.class, null);
		// Sorts the private baraja field by value in place after setup; the game then draws the
		// rest of its cards from that sorted list.
		Field baraja = PlayActivity.class.getDeclaredField("baraja");
		baraja.setAccessible(true);
		((Baraja) baraja.get(juego)).getCartas().sort(Comparator.comparingInt(Carta::getValor));
		// Four cards per value in rising order give 12 rises and 39 ties over 51 comparisons, and
		// 12 × 100 = 1200. The 52nd tap comes after the last card.
		for (int toque = 0; toque < 52; toque++) juego.findViewById(R.id.mayor).performClick();
		assertTrue(juego.isFinishing());
		assertEquals(1200, shadowOf(juego).getNextStartedActivity().getIntExtra("puntos", -1));
	}

	static Intent resultado() {
		return new Intent(RuntimeEnvironment.getApplication(), FinActivity.class)
				.putExtra("puntos", 800).putExtra("acertadas", 8).putExtra("empatadas", 1).putExtra("falladas", 3);
	}

	@Test
	public void finMuestraYGuardaLaPartida() {
		// recreate destroys and rebuilds the end screen. The single saved row checked below shows
		// the game is stored once and not again on re-creation.
		FinActivity fin = Robolectric.buildActivity(FinActivity.class, resultado()).setup().recreate().get();
		assertEquals(fin.getString(R.string.puntos_totales) + " 800", texto(fin, R.id.puntos_marcador));
		assertEquals("8", texto(fin, R.id.acertadas));
		assertEquals("1", texto(fin, R.id.empatadas));
		assertEquals("3", texto(fin, R.id.falladas));
		assertEquals(1, Utiles.actualizarLista(fin).size());
		assertEquals(800, Utiles.actualizarLista(fin).get(0).getPuntos());
		assertTrue(fin.onCreateOptionsMenu(new RoboMenu(fin)));
		fin.findViewById(R.id.button_volverajugar).performClick();
		siguiente(fin, PlayActivity.class);
		fin.findViewById(R.id.button_menu).performClick();
		siguiente(fin, MainActivity.class);
		fin.findViewById(R.id.button_ranking).performClick();
		siguiente(fin, EstadisticasActivity.class);
	}

	@Test
	public void compartirAbreUnSelectorConLosPuntos() {
		FinActivity fin = abrir(FinActivity.class, resultado());
		fin.findViewById(R.id.button_share).performClick();
		Intent selector = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals("text/plain", envio.getType());
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains("800"));
	}

	static String puntosDeFila(ListView lista, int fila) {
		return texto(lista.getAdapter().getView(fila, null, lista), R.id.puntos);
	}

	@Test
	public void estadisticasListanLaMejorPrimeroYSeBorran() {
		guardar(200);
		guardar(1000);
		guardar(50);
		MainActivity menu = abrir(MainActivity.class, null);
		menu.findViewById(R.id.button_estadisticas).performClick();
		Activity estadisticas = siguiente(menu, EstadisticasActivity.class);
		ListView lista = estadisticas.findViewById(R.id.listView1);
		assertEquals(3, lista.getAdapter().getCount());
		assertEquals("1000", puntosDeFila(lista, 0));
		assertEquals("200", puntosDeFila(lista, 1));
		assertEquals("50", puntosDeFila(lista, 2));
		estadisticas.findViewById(R.id.button_borrar).performClick();
		// The list shown must empty at once, without reopening the screen.
		assertEquals(0, lista.getAdapter().getCount());
		assertTrue(Utiles.actualizarLista(estadisticas).isEmpty());
	}
}
