/*
 * Opens NewsDetailActivity for a tapped news row. The row is passed as a serialized News under
 * "news" and kept as the fragment's selectedNews, so onActivityResult can update its counters.
 */
package com.SelnoRel.race;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.SelnoRel.activity.information.NewsDetailActivity;
import com.SelnoRel.model.NewsSummary;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
		final NewsListFragment fragment;
		
		NewsItemClickListener(NewsListFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			// List positions run one ahead of newsList indexes, so position 0 is ignored and
			// position n maps to item n-1.
			if (position > 0) {
				fragment.selectedNews = ((NewsSummary) fragment.newsList
						.get(position - 1));
				Intent intent = new Intent(fragment.getActivity(), NewsDetailActivity.class);

				Bundle bundle = new Bundle();
				bundle.putSerializable("news",
						fragment.toSerializableNews((NewsSummary) fragment.newsList
								.get(position - 1)));
				intent.putExtras(bundle);
				// Started from the fragment with request code 1, so the result comes back to the
				// fragment's onActivityResult.
				fragment.startActivityForResult(intent, 1);
			}
		}
	}
