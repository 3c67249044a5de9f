/*
 * Feeds a list of statistics records to an Android AdapterView as ranking rows, one RankingView
 * per record, reusing the recycled row view when one is passed.
 */
package com.norroza.estadisticas;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class RankingAdapter extends BaseAdapter {
	
	private ArrayList<Estadisticas> estadisticas;

	public RankingAdapter (ArrayList<Estadisticas> e){
		this.estadisticas = e;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.estadisticas.size();
	}

	@Override
	public Object getItem(int position) {
		return this.estadisticas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankingView es;
		// The cast of a recycled view holds because this adapter only creates RankingView rows.
		if(convertView == null){
			es = new RankingView(parent.getContext());
		}else{
			es = (RankingView) convertView;
		}
		es.setEstadisticas(this.estadisticas.get(position));
		return es;
	}

}
