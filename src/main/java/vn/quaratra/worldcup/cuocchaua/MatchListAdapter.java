/*
 * Adapter behind the open-matches VerticalRecycler: it keeps its own array of Match items and
 * binds each position to a MatchRow, reusing the recycled row when one is passed in.
 */
package vn.quaratra.worldcup.cuocchaua;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.worldcup.cuocchaua.Match;

import vn.quaratra.recycler.ListenerRegistry;

public final class MatchListAdapter extends ListenerRegistry {
   private Array<Match> items = new Array<>();

   @Override
   public final int getCount() {
      return this.items.size;
   }

   @Override
   public final Actor getView(int position, Actor convertView) {
      // A recycled view must be a MatchRow; null creates a new one.
      MatchRow row = (MatchRow)convertView;
      if (row == null) {
         row = new MatchRow();
      }

      row.setMatch((Match)this.items.get(position));
      return row;
   }

   /**
    * The list is cleared first and filled only when the array is non-empty and its first element
    * is a Match; a null, empty or otherwise-typed array leaves it empty.
    */
   public final void setItems(Array<? extends Object> items) {
      this.items.clear();
      if (items != null && items.size > 0 && items.first() instanceof Match) {
         this.items.addAll((Array<? extends Match>)items);
      }

   }
}
