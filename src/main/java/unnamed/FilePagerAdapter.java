/*
 * The page count equals displayMode, so mode 1 shows only the art page and mode 2 adds the list
 * page. ListPage builds its rows from FileListAdapter.currentFiles when its view is created and
 * checks the row at PlaybackPrefs.getIndex. A tap sends FilePlayActivity two messages: code 29
 * with the position, then code 30 with that file's absolute path.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.leyian.akk.R;
import com.media.bestrecorder.audiorecorder.FilePlayActivity;

import java.util.ArrayList;
import java.util.List;

// The player's pages: 0 the art, 1 (list mode only) the file list with the playing file marked.
public class FilePagerAdapter extends FragmentPagerAdapter {

	private int displayMode = 1;

	public FilePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	// 1: a single file, 2: list mode
	public void setDisplayMode(int mode) {
		// No notifyDataSetChanged here; the pager only sees a new count after the caller notifies
		// it.
		displayMode = mode;
	}

	@Override
	public int getCount() {
		return displayMode;
	}

	@Override
	public Fragment getItem(int position) {
		// Every position other than 0 gets the list page.
		return position == 0 ? new ArtPage() : new ListPage();
	}

	public static class ArtPage extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return inflater.inflate(R.layout.page_player_art, container, false);
		}
	}

	public static class ListPage extends ListFragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return inflater.inflate(R.layout.page_player_list, container, false);
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			// A snapshot taken when the view is created; later changes to currentFiles appear only
			// when the view is made again.
			List<String> names = new ArrayList<>();
			for (FileItem item : FileListAdapter.currentFiles) {
				names.add(item.getFile().getName());
			}
			setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, names));
			getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		}

		// after the list's restored state: the stored index is the checked row, -1 none
		@Override
		public void onStart() {
			super.onStart();
			int playing = PlaybackPrefs.getIndex();
			// Clearing first drops any choice restored from saved state. The bounds check ignores
			// a stored index that is -1 or beyond a shorter list.
			getListView().clearChoices();
			if (playing >= 0 && playing < getListAdapter().getCount()) {
				getListView().setItemChecked(playing, true);
			}
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			// Valid as an index into currentFiles because the rows were built from it in the same
			// order.
			FilePlayActivity.sendArgMessage(29, position);
			FilePlayActivity.sendPathMessage(30, FileListAdapter.currentFiles.get(position).getFile().getAbsolutePath());
		}
	}
}
