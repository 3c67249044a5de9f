package com.norroza.mayoromenor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.widget.Button;
import android.widget.ListView;

import com.norroza.estadisticas.Estadisticas;
import com.norroza.estadisticas.JSONManager;
import com.norroza.estadisticas.RankingAdapter;
import com.norroza.estadisticas.Utiles;

import java.util.ArrayList;

public class RankingMundialActivity extends Activity {

	private ListView lista;
	private Button borrar;
	private Button button;
	private ProgressDialog pg;
	private ArrayList<Estadisticas> e = new ArrayList<Estadisticas>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking_mundial);

		lista = (ListView) findViewById(R.id.listView1);
		button =(Button) findViewById(R.id.button1);
		// Starts with the local list. If the download throws, e keeps this list and the handler
		// shows it instead.
		e=Utiles.actualizarLista(this);
		conectar();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_ranking_mundial, menu);
		return true;
	}
	@Override
	protected void onDestroy() {
		pg.dismiss();
		super.onDestroy();
	}
	private void conectar(){
	    pg=new ProgressDialog(this);

		pg.setMessage("Cargando");

		pg.setCanceledOnTouchOutside(false);
		pg.setProgressStyle(2);
		// Not cancellable, so the dialog stays up until the handler or onDestroy dismisses it.
		pg.setCancelable(false);
		pg.show();
		// Fetch the ranking off the UI thread; the handler updates the list when done
		Thread t=new Thread(){
			@Override
			public void run() {
				try {
					e= JSONManager.getRanking(JSONManager.getJSONfromURL("http://ranking.example/api/mayoromenor/ranking.php"));


				} catch (Exception e1) {

					e1.printStackTrace();
				}
				// Sent on success and failure alike, so the dialog is always dismissed.
				handler.sendEmptyMessage(0);
			}
		};
		t.start();
	}
	/**
	 * Created on the UI thread with the activity, so handleMessage can touch views. The worker
	 * thread must not.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {

			pg.dismiss();
		// A null result leaves the list with no adapter.
		if(e!=null){
			lista.setAdapter(new RankingAdapter(e));
		
		}
		}

	};

}
