/*
 * Shares plain text by opening the system chooser titled with the given title; the static method
 * uses only the context passed to it.
 */
package org.dalranor.ac.sharemenu;

import android.content.Context;
import android.content.Intent;

public class ShareMenu {
	
	private Context context;
	
	
	
	public ShareMenu(Context context) {
		this.context = context;
	}





	public static void buildShareMenu(Context context,String title,String text){
		Intent mIntent = new Intent(Intent.ACTION_SEND);
		mIntent.setType("text/plain");
		mIntent.putExtra(Intent.EXTRA_TEXT, text);
		Intent i=Intent.createChooser(mIntent, title);
		// The new-task flag lets startActivity launch the chooser even when the context is not an
		// Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

}
