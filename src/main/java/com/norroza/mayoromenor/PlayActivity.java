/*
 * Runs one higher-or-lower game over a shuffled 52-card deck. Card i is on screen; each press of
 * mayor or menor advances i, shows the new card and compares its rank with the previous one, then
 * calls empatas, ganas or pierdes, which update score, lives, banner and an Estadisticas tally.
 * The game ends in FinActivity either after a two-second countdown when lives reach zero, or when
 * count reaches 52 with lives left; both paths pass points and the three counts as extras.
 */
package com.norroza.mayoromenor;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.norroza.cartas.Baraja;
import com.norroza.cartas.Carta;
import com.norroza.estadisticas.Estadisticas;
import com.norroza.estadisticas.Utiles;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class PlayActivity extends SherlockActivity {
	
	private Button mayor;
	private Button menor;
	/**
	 * Shuffled once per activity instance, so each new game gets a new order.
	 */
	private Baraja baraja = new Baraja();
	private TextView textCarta;
	/**
	 * Position of the card on screen, from 0 to 51.
	 */
	private int i = 0;
	private int puntos = 0;
	/**
	 * Starts at three; one is lost per wrong guess and one gained when points reach exactly 1500.
	 */
	private int vidas = 3;
	private TextView vidas_marcador;
	private TextView puntos_marcador;
	private TextView hs;
	private TextView cartel;
    /**
     * Opaque ARGB banner colours for a correct guess, a tie and a wrong guess.
     */
    int verde = 0xFFBCF5A9;
    int amarillo = 0xFFF2F5A9;
    int rojo = 0xFFF5BCA9;
    private TextView mensajes;
    float j = 2;
    /**
     * Cards shown so far, starting at 1 for the first card; after 51 guesses it reaches 52 and the
     * deck is used up.
     */
    int count = 1;
    private Estadisticas e = new Estadisticas();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
			// Create the adView
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

			// Lookup the LinearLayout that holds the ad
			LinearLayout layout = (LinearLayout)findViewById(R.id.add);

			// Add the adView to it
			layout.addView(adView);

			// Initiate a generic request to load it with an ad
			adView.loadAd(new AdRequest());
		mayor = (Button) findViewById(R.id.mayor);
		menor = (Button) findViewById(R.id.menor);
		textCarta = (TextView) findViewById(R.id.text_carta);
		cartel = (TextView) findViewById(R.id.cartel);
		mensajes = (TextView) findViewById(R.id.mensajes);
		vidas_marcador = (TextView) findViewById(R.id.vidas);
		puntos_marcador = (TextView) findViewById(R.id.puntos);
		hs = (TextView) findViewById(R.id.highscore);
		textCarta.setTextSize(50);
		
		textCarta.setText(this.baraja.getCartas().get(i).getNombre());
		textCarta.setTextColor(this.baraja.getCartas().get(i).getColor());
		puntos_marcador.setText(getText(R.string.puntos)+" "+puntos);
		vidas_marcador.setText(getText(R.string.vidas)+" "+vidas);
		hs.setText("High Score: "+Utiles.getHighScore(this));
		
		
		mayor.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The guard keeps i+1 within the 52 cards; equal ranks, e.g. 7♥ after 7♣, count as
				// a tie, neither win nor loss.
				if (i<51){
					i++;
					textCarta.setText(baraja.getCartas().get(i).getNombre());
					textCarta.setTextColor(baraja.getCartas().get(i).getColor());
					if (baraja.getCartas().get(i).getValor()==(baraja.getCartas().get(i - 1)).getValor()){
						empatas();
					}
					else if (baraja.getCartas().get(i).getValor() > baraja.getCartas().get(i - 1).getValor()) {
						ganas();
					}else
						pierdes();
				}
			}
		});
		
		menor.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (i<51){
					i++;
					textCarta.setText(baraja.getCartas().get(i).getNombre());
					textCarta.setTextColor(baraja.getCartas().get(i).getColor());
					if (baraja.getCartas().get(i).getValor()==(baraja.getCartas().get(i - 1)).getValor()){
						empatas();
					}
					else if (baraja.getCartas().get(i).getValor() > baraja.getCartas().get(i - 1).getValor()) {
						// Mirror of mayor: a higher card loses here and a lower one wins.
						pierdes();
					}else
						ganas();
	        		
				}
			}
		});
		
	
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.activity_play, menu);
		return true;
	}
	
    public void empatas(){
    	count++;
    	cartel.setText(""+getText(R.string.igual));
    	cartel.setBackgroundColor(amarillo);
    	mensajes.setText("");
    	e.setEmpatadas(e.getEmpatadas()+1);
    	findeljuego();
    }
    public void ganas(){
    	count++;
    		// Each correct guess adds 100 and points never drop, so 1500 is hit once, on the
    		// fifteenth correct guess (15 × 100).
    		puntos +=100;
    		e.setPuntos((e.getPuntos()+100));
    		cartel.setText(""+getText(R.string.acertaste));
    		cartel.setBackgroundColor(verde);
    		puntos_marcador.setText(getText(R.string.puntos)+" "+puntos);
    		if (puntos==1500){
    			mensajes.setText(""+getText(R.string.vida_extra));
    			vidas++;
    		}else{
    			mensajes.setText(""+getText(R.string.mas_cien));
    		}
    		vidas_marcador.setText(getText(R.string.vidas)+" "+vidas);
    		e.setAcertadas(e.getAcertadas()+1);
	    	findeljuego();

    }
    public void pierdes(){
    	count++;
    	cartel.setText(""+getText(R.string.fallaste));
    	cartel.setBackgroundColor(rojo);
    		vidas--;
    		e.setFalladas(e.getFalladas()+1);
	    	// Both buttons are disabled so no further guess can arrive while the countdown runs.
	    	if(vidas == 0){
					cartel.setText(""+getText(R.string.fallaste_fin));
					mayor.setEnabled(false);
					menor.setEnabled(false);
				   new CountDownTimer(2000, 10) {
				     public void onTick(long millisUntilFinished) {
				       j-=.1;
				       // millisUntilFinished/100 shows tenths of a second left, e.g. 1530 ms shows
				       // 15.
				       mensajes.setText(""+getText(R.string.saliendo)+millisUntilFinished/100);
				     }
				     public void onFinish() {
							Intent i = new Intent(PlayActivity.this, FinActivity.class);
							i.putExtra("puntos", puntos);
							i.putExtra("acertadas", e.getAcertadas());
							i.putExtra("empatadas", e.getEmpatadas());
							i.putExtra("falladas", e.getFalladas());
							startActivity(i);
							finish();
				     }
				  }.start();
	    	}else{
		    	puntos_marcador.setText(getText(R.string.puntos)+" "+puntos);
				vidas_marcador.setText(getText(R.string.vidas)+" "+vidas);
				mensajes.setText(""+getText(R.string.pierdes_vida));
	    	}
	    	findeljuego();
    }
    public void findeljuego(){
    	// count>=52 means every card has been shown; the vidas>0 test leaves the zero-lives ending
    	// to the countdown in pierdes, so FinActivity starts once.
    	if (count>=52 && vidas>0){
			Intent i = new Intent(this, FinActivity.class);
			i.putExtra("puntos", puntos);
			i.putExtra("acertadas", e.getAcertadas());
			i.putExtra("empatadas", e.getEmpatadas());
			i.putExtra("falladas", e.getFalladas());
			startActivity(i);
			finish();
    	}
    }
}
