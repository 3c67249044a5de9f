/*
 * End-of-game screen: reads final points and guess counts from the launching intent, shows them,
 * saves them as one database row and sends them to a remote score endpoint. The player name comes
 * from the MisPreferencias shared preferences, defaulting to "Player". Saving and sending run only
 * on a fresh start, not when the activity is recreated from saved state. Buttons then lead to a
 * new game, the main menu or the statistics screen, or share the score.
 */
package com.norroza.mayoromenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroza.estadisticas.Estadisticas;
import com.norroza.estadisticas.Utiles;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.dalranor.ac.sharemenu.ShareMenu;

public class FinActivity extends Activity {
	private int puntos;
	private TextView marcador;
	private Button volver;
	private Button menu;
	private Button ranking;
	private Button share;
	private HttpURLConnection c;
	private URL u;
	private TextView acertadas;
	private TextView falladas;
	private TextView empatadas;
	/**
	 * Record built from the intent extras and the stored name; both the database insert and the
	 * upload read it.
	 */
	private Estadisticas e = new Estadisticas();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fin);
			// Create the adView
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

			// Lookup the LinearLayout that holds the ad
			LinearLayout layout = (LinearLayout)findViewById(R.id.add);

			// Add the adView to it
			layout.addView(adView);

			// Initiate a generic request to load it with an ad
			adView.loadAd(new AdRequest());
		SharedPreferences pref = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
    	String n  = pref.getString("name","Player");
    	
		this.volver = (Button) findViewById(R.id.button_volverajugar);
		this.menu = (Button) findViewById(R.id.button_menu);
		this.share = (Button) findViewById(R.id.button_share);
		this.ranking = (Button) findViewById(R.id.button_ranking);
		this.marcador = (TextView) findViewById(R.id.puntos_marcador);
		this.acertadas = (TextView) findViewById(R.id.acertadas);
		this.empatadas = (TextView) findViewById(R.id.empatadas);
		this.falladas = (TextView) findViewById(R.id.falladas);
		Bundle bundle = getIntent().getExtras();
		e.setName(n);
	        // Without extras puntos stays 0 and the record keeps what its no-argument constructor
	        // set.
	        if(bundle != null){
	        	puntos = bundle.getInt("puntos");
	        	e.setAcertadas(bundle.getInt("acertadas"));
	        	e.setEmpatadas(bundle.getInt("empatadas"));
	        	e.setFalladas(bundle.getInt("falladas"));
	        	e.setPuntos(bundle.getInt("puntos"));
	        }
		marcador.setText(getText(R.string.puntos_totales)+" "+puntos);
		acertadas.setText(""+e.getAcertadas());
		empatadas.setText(""+e.getEmpatadas());
		falladas.setText(""+e.getFalladas());
						//Escribiendo la BD una sola vez, no al recrearse
		if (savedInstanceState == null) Utiles.escribirDB(this, e);
		volver.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new PlayActivity builds and shuffles a fresh deck; finishing here keeps Back
				// from returning to this screen.
				startActivity(new Intent(FinActivity.this, PlayActivity.class));
				finish();
			}
		});
		// Same guard as the insert, so recreating the screen does not upload the score a second
		// time.
		if (savedInstanceState == null) conectar();
		menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(FinActivity.this, MainActivity.class));
				finish();
			}
		});
		
		ranking.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(FinActivity.this, EstadisticasActivity.class));
				finish();
			}
		});
		
    	share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareMenu.buildShareMenu(getApplicationContext(), "Share: ", "" + getText(R.string.share_text) + puntos + " "+getText(R.string.descargalo_text)+" https://play.google.com/store/apps/details?id=com.norroza.mayoromenor");
			}
		});
		}
	
	/**
	 * Uploads on a background thread because Android forbids network calls on the main thread. The
	 * name is URL-encoded as UTF-8 and the counts go as plain ints; reading the response code
	 * sends the request. Failures are only printed, and a message is posted to the handler either
	 * way.
	 */
	private void conectar(){
  		new Thread() {
  			@Override
  			public void run() {
  				try {
  					u = new URL("http://scores.example/api/mayoromenor/add.php?name="+URLEncoder.encode(e.getName(), "UTF-8")+"&points="+e.getPuntos()+"&a="+e.getAcertadas()+"&f="+e.getFalladas()+"&e="+e.getEmpatadas());
  					c = (HttpURLConnection) u.openConnection();
  					c.getResponseCode();
  					c.disconnect();
  				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
	          	handler.sendEmptyMessage(0);
  				}
  		}.start();
  	}
  	private Handler handler = new Handler() {
  		@Override
  		public void handleMessage(Message msg) {
  		}
  	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_fin, menu);
		return true;
	}
}
