/*
 * Feeds a list of statistics records to an Android AdapterView, one EstadisticasView per record,
 * reusing the recycled row view when the framework passes one.
 */
package com.norroza.estadisticas;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class EstadisticasAdapter extends BaseAdapter {
	
	private ArrayList<Estadisticas> estadisticas;

	public EstadisticasAdapter (ArrayList<Estadisticas> e){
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
		EstadisticasView es;
		// A recycled view is cast to EstadisticasView, which holds because this adapter only ever
		// creates that type.
		if(convertView == null){
			es = new EstadisticasView(parent.getContext());
		}else{
			es = (EstadisticasView) convertView;
		}
		es.setEstadisticas(this.estadisticas.get(position));
		return es;
	}

}
