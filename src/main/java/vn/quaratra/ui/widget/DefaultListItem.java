/*
 * Fallback ListView row, built for any item type without its own row class; it keeps its owner and
 * adds no layout of its own.
 */
package vn.quaratra.ui.widget;

import vn.quaratra.icons.IconSource;

final class DefaultListItem extends ItemPanel {
   final ListView owner;

   DefaultListItem(ListView owner, IconSource data, float y, float width, float height) {
      super(data, y, width, height);
      this.owner = owner;
   }

   @Override
   protected final void layoutContents() {
   }
}
