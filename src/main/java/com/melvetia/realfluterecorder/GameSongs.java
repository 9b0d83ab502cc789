/*
 * Shows the song titles as a plain list and hands the tapped title to FluteGameScene through a
 * static field before closing. The caller learns the outcome only from the activity result, while
 * the title itself travels in that field.
 */
package com.melvetia.realfluterecorder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The songs FluteGameScene plays. A pick hands its title to the scene and returns RESULT_OK;
 * Back returns RESULT_CANCELED.
 */
public class GameSongs extends Activity {
	/**
	 * 39 titles; a row's position is its index here, so reordering the array changes which title a
	 * row hands over.
	 */
	static final String[] TITLES = { "Jingle Bells", "Ode To Joy", "Brother John",
			"Twinkle Twinkle Little Star", "All of Me - John Legend", "Mexican Hat Dance", "Aura Lee",
			"Careless Whisper", "Good King", "Happy Birthday", "My Fifth", "What a Wonderful World",
			"And I Love Her - The Beatles", "Auld Lang Syne", "Fur Elise - Beethoven", "Ave Maria",
			"Away in a Manger", "Broken Angel", "Can't Help Falling", "Every Breath You Take",
			"Faded - Alan", "Happy - Pharell Williams", "Harry Porter - Theme Song",
			"Hickory Dickory Dock", "In the hall of the mountain king", "If I were a Boy - Beyonce",
			"Let Her Go - Passenger", "Minuet - Boccherini", "Silent Night - Josef Mohr",
			"We Wish You a Merry Christmas", "My Heart Will Go On - Celine Dion", "La Bamba", "La La La",
			"Santa Claus Is Coming To Town", "Numb - Linking Park", "You're Beautiful", "Waka Waka",
			"Spring", "See You Again" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.song_list);
		ListView list = (ListView) findViewById(R.id.songList);
		// simple_list_item_1 shows each string as one row in array order.
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, TITLES));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The title string itself is handed over, so renaming an entry changes what
				// FluteGameScene receives.
				FluteGameScene.selectedSong = TITLES[position];
				setResult(RESULT_OK);
				// Pressing Back instead leaves the result unset, and an activity's default result
				// is RESULT_CANCELED.
				finish();
			}
		});
	}
}
