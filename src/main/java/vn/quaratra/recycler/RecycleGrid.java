/*
 * Scrolling grid that shows adapter items through a bounded pool of reusable actors. onDataChanged
 * rebuilds everything: it binds every item once to measure row heights, sizes the content, picks a
 * starting row from the scroll position and places up to visibleRows rows. onPanVertical keeps the
 * pool in step with scrolling by rebinding the row that left the view at the opposite end. It
 * rotates the content's children so they stay ordered top to bottom and shifts topRowIndex and
 * bottomRowIndex.
 */
package vn.quaratra.recycler;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.screen.ViewUtils;

public final class RecycleGrid extends ScrollBase implements DataChangeListener {
    private int itemHeight = 50;
    /**
     * The public constructor sets this to 4, overriding the default here.
     */
    private int columns = 5;
    /**
     * Data row shown by the first row of content children; bottomRowIndex is the data row shown by
     * the last.
     */
    private int topRowIndex = 0;
    private int bottomRowIndex = 0; // the last index
    private int maxItems;
    private int visibleRows; // number of rows potentially visible at the same time
    
    private ActorGestureListener gestureListener;
    /**
     * Actors kept across rebuilds; the pool grows up to maxItems and entries are rebound in place.
     */
    private Array<Actor> recycledChildren = new Array<Actor>(0);
    /**
     * One entry per data row: the height of the tallest view in that row, truncated to int.
     */
    private Array<Integer> rowHeights = new Array<Integer>(0); // maps a row to a fixed height
    private ListenerRegistry adapter;
    private boolean loadingMore;
    private boolean elasticOverscroll;
    private GridContent content; // store a reference here so we don't have to cast
    
    public static final class GridContent extends Group {
        public boolean topEdge, bottomEdge, rowGap; // horizontal dividers
        public boolean leftEdge, rightEdge, columnGap; // vertical dividers
        public Array<Image> rowDividers = new Array<Image>(0); // stored from top to bottom
        public Array<Image> columnDividers = new Array<Image>(0); // stored from left to right
        public int columns, rowCount;
        
        @Override
        protected void drawChildren(Batch batch, float parentAlpha) {
            // Items are drawn first, so the dividers appear on top of them.
            super.drawChildren(batch, parentAlpha);
            drawDividers(true, batch, parentAlpha, columnDividers, leftEdge, columnGap, rightEdge);
            drawDividers(false, batch, parentAlpha, rowDividers, topEdge, rowGap, bottomEdge);
        }
        
        private void drawDividers(boolean vertical, Batch batch, float alpha, Array<Image> lines, boolean startEdge,
                boolean gap, boolean endEdge) {
            if (lines == null || lines.size <= 0 || getChildren().size <= 0) {
                return;
            }
            
            if (startEdge) {
                lines.first().draw(batch, alpha);
            }
            if (endEdge) {
                lines.peek().draw(batch, alpha);
            }
            if (gap) {
                if (vertical) {
                    // Internal dividers use indices 1 to size-2 and are capped by the column
                    // count, or by the row count below. Example: 4 columns with 5 column dividers
                    // draw indices 1, 2 and 3.
                    for (int i = 1; i < lines.size - 1 && i < columns; i++) {
                        lines.get(i).draw(batch, alpha);
                    }
                } else {
                    for (int i = 1; i < lines.size - 1 && i < rowCount; i++) {
                        lines.get(i).draw(batch, alpha);
                    }
                }
            }
        }
    }
    
    /**
     * onDataChanged wraps the divider drawables in Images; the width and height fields are the
     * gaps reserved when the matching GridContent flags are set.
     */
    public static final class Style extends ScrollStyle {
        public Drawable verticalDivider;
        public Drawable horizontalDivider;
        public int spacing = 5;
        public int verticalDividerWidth, horizontalDividerHeight;
    }
    
    private RecycleGrid(Style style) {
        super(new GridContent(), style);
        tag = getClass().getCanonicalName();
        content = (GridContent) getContentGroup();
    }
    
    public RecycleGrid(Style style, int itemHeight) {
        this(style);
        this.columns = 4;
        this.itemHeight = itemHeight;
    }
    
    /**
     * Rebinds each actor of one row to data row newRow and centres it in its column and in a band
     * of that row's height starting at destY. Positions past the adapter's count are skipped, so
     * those actors keep their old item and place.
     */
    private void moveRow(int start, int gap, float contentWidth, Array<Actor> group, int newRow, float destY) {
        log(ViewUtils.describe("moveRowToRow", "rowChildren", "destRow", "destRowY", group, newRow, destY));
        
        // place the row
        for (int col = 0; col < group.size; col++) {
            int index = (newRow * columns) + col;
            if (index < adapter.getCount()) {
                Actor child = adapter.getView(index, group.get(col));
                
                float columnWidth = contentWidth / columns;
                float x = start + (col + 0.5f) * columnWidth - child.getWidth() / 2;
                
                child.setPosition(x + col * gap, destY + rowHeights.get(newRow) / 2 - child.getHeight() / 2);
            }
        }
    }
    
    @Override
    public void onDataChanged() {
        // Example: a height of 400 and an itemHeight of 100 give 6 rows; with 4 columns the pool
        // holds 24 actors.
        visibleRows = Math.round(getHeight() / (float) itemHeight + 2);
        maxItems = columns * visibleRows;
        int dataSize = adapter == null ? 0 : adapter.getCount();
        Array<Actor> children = content.getChildren();
        
        log("onDataChanged{maxItems=" + maxItems + " ,dataSize=" + dataSize //
                + " ,childrenSize=" + children.size + " ,children=" + children //
                + " ,recycleChildrenSize=" + recycledChildren.size + "}");
        
        // collect the current children for reuse
        if (children.size > 0) {
            for (int i = 0; i < children.size; i++) {
                // The gesture listener is detached here and re-added below only if it is missing,
                // so no actor holds it twice.
                if (gestureListener != null) {
                    children.get(i).removeListener(gestureListener);
                }
                if (!recycledChildren.contains(children.get(i), false)) {
                    recycledChildren.add(children.get(i));
                }
            }
        }
        
        // Ceiling division: 10 items in 4 columns give 2 full rows plus 1 partial row, 3 rows in
        // all.
        int rows = dataSize / columns + (dataSize % columns > 0 ? 1 : 0);
        content.columns = columns;
        content.rowCount = rows;
        content.clearChildren();
        rowHeights.clear();
        int totalHeight = 0;
        float rowHeight = 0;
        int rowCount = 0;
        int itemDiff = 0;
        Actor child;
        
        for (int i = 0; i < dataSize; i++) {
            // create the view even if it is never added to the content, the row heights depend on its size
            if (i < recycledChildren.size) {
                child = adapter.getView(i, recycledChildren.get(i));
                recycledChildren.set(i, child);
            } else {
                // Items past the old pool size are counted for the scroll shift below. The pool
                // grows until it holds maxItems, after which entry i % maxItems is rebound, so
                // with 24 entries item 30 reuses entry 6.
                itemDiff++;
                
                if (recycledChildren.size < maxItems) {
                    child = adapter.getView(i, null);
                    recycledChildren.add(child);
                } else {
                    child = adapter.getView(i, recycledChildren.get(i % maxItems));
                    recycledChildren.set(i % maxItems, child);
                }
            }
            if (gestureListener != null) {
                if (!child.getListeners().contains(gestureListener, false)) {
                    child.addListener(gestureListener);
                }
            }
            // A row closes after columns items or at the last item. With 10 items in 4 columns,
            // rows close at i = 3, 7 and 9.
            rowHeight = Math.max(rowHeight, child.getHeight());
            rowCount++;
            if (rowCount == columns || i == dataSize - 1) {
                rowHeights.add((int) rowHeight);
                totalHeight += rowHeight;
                rowHeight = 0;
                rowCount = 0;
            }
        }
        
        log("onDataChanged{rowHeights size=" + rowHeights.size + "}");
        
        // Keeps visibleRows+1 row dividers and columns+1 column dividers. Index 0 and the last
        // index are the edges; the rest separate rows or columns. Empty or null slots are filled
        // and existing images are kept.
        for (int i = 0; i < visibleRows + 1; i++) {
            if (i >= content.rowDividers.size) {
                Image child1 = new Image(((Style) style).horizontalDivider);
                content.rowDividers.add(child1);
            } else if (content.rowDividers.get(i) == null) {
                Image child1 = new Image(((Style) style).horizontalDivider);
                content.rowDividers.set(i, child1);
            }
        }
        for (int i = 0; i < columns + 1; i++) {
            if (i >= content.columnDividers.size) {
                Image child1 = new Image(((Style) style).verticalDivider);
                content.columnDividers.add(child1);
            } else if (content.columnDividers.get(i) == null) {
                Image child1 = new Image(((Style) style).verticalDivider);
                content.columnDividers.set(i, child1);
            }
        }
        
        // calculate the height for the content
        int leftGap = content.leftEdge ? ((Style) style).verticalDividerWidth : 0;
        int rightGap = content.rightEdge ? ((Style) style).verticalDividerWidth : 0;
        int colGap = content.columnGap ? ((Style) style).verticalDividerWidth : 0;
        int topGap = content.topEdge ? ((Style) style).horizontalDividerHeight : 0;
        int bottomGap = content.bottomEdge ? ((Style) style).horizontalDividerHeight : 0;
        int rowGap = content.rowGap ? ((Style) style).horizontalDividerHeight : 0;
        // Example: 3 rows of 100 with row gaps and both edges 2 pixels high give 2*2 + 2 + 2 + 300
        // = 308.
        int containerHeight = (rows - 1) * rowGap + topGap + bottomGap + totalHeight;
        
        // height of the table can never be smaller than the view itself
        int containerH = Math.round(Math.max(getHeight() + 1, containerHeight));
        content.setHeight(containerH);
        
        float y = getScrollY();
        
        // lay out now so the content height is up to date
        layout();
        containerH = Math.round(content.getHeight());
        
        log("onDataChanged{containerH=" + containerH + " ,height=" + getHeight() + " ,scrollY=" + y + "}");
        
        // dataSize < maxItems - fewer items than the recycle pool holds
        // else the pool is already full
        int start;
        // When the pool can hold every item, rows are placed from row 0. Example: a last row 100
        // high turns scrollY 50 into 150 when new views were created.
        if (dataSize < maxItems) {
            // new views were created: shift the scroll by the height of the last row
            if (itemDiff > 0 && dataSize > 1) {
                y = rowHeights.get(rows - 1) + y;
            }
            
            scrollToY(y);
            start = 0;
        } else {
            // Keeps the view's bottom inside the content, so content 1000, view 400 and scrollY
            // 700 become 599. Elastic overscroll instead pushes a positive scrollY down by one
            // view height.
            if (y + getHeight() > containerH - 1) {
                y = containerH - 1 - getHeight();
            } else if (y > 0 && elasticOverscroll) {
                y += getHeight();
            }
            
            scrollToY(y);
            
            float rY = topGap;
            // Treats y as a distance down from the content top and stops at the first row whose
            // lower edge reaches it. Example: rows of 100, gaps of 2 and y 250 stop at row 2,
            // because 2 + 102 + 102 = 206 and 206 + 102 >= 250.
            for (start = 0; start < rows; start++) { // move down until we find the row at the y
                float row = rowHeights.get(start) + rowGap;
                if (rY + row >= y) {
                    break;
                }
                rY += row;
            }
        }
        
        if (start > 0) {
            // Starts one row above the found row, so that row is placed too; the result is clamped
            // at zero.
            start--;
            
            // step back until enough rows are rendered
            while (rows - start < visibleRows || (rows - start) * columns > dataSize) {
                start--;
            }
            
            start = Math.max(start, 0);
        }
        
        log("onDataChanged{start=" + start + "}");
        
        // Content y grows upward, so rowY starts below the top edge and drops by each skipped row
        // plus its gap. It ends at the top of the start row.
        float rowY = containerH - topGap;
        for (int i = 0; i < start; i++) { // move the row y to our starting row
            rowY -= rowHeights.get(i) + rowGap;
        }
        
        if (content.topEdge) {
            content.rowDividers.get(0).setBounds(0, containerH - topGap, content.getWidth(), topGap);
        }
        if (content.bottomEdge) {
            content.rowDividers.peek().setBounds(0, 0, content.getWidth(), bottomGap);
        }
        
        if (content.leftEdge) {
            content.columnDividers.get(0).setBounds(0, 0, leftGap, containerH);
        }
        if (content.rightEdge) {
            content.columnDividers.peek().setBounds(content.getWidth() - rightGap, 0, rightGap, containerH);
        }
        
        // Width left for items after the edges and inter-column gaps. Example: width 400, edges of
        // 2, a column gap of 2 and 4 columns give 400 - 4 - 6 = 390, so each column is 97.5 wide.
        float contentWidth = content.getWidth() - leftGap - rightGap - colGap * (columns - 1);
        
        // place all the first rows
        for (int row = 0; row < visibleRows; row++) {
            if (row >= rows) {
                break;
            }
            // The first placed row takes no gap because rowY already sits at its top.
            int gap = (row > 0) ? rowGap : 0;
            rowY -= (rowHeights.get(start + row) + gap);
            
            // place internal dividers
            if (row > 0 && row < content.rowDividers.size - 1) { // ends already placed + boundary check
                // Each internal divider fills the gap above its row, rising rowGap pixels from the
                // row's top edge.
                content.rowDividers.get(row).setBounds(0, rowY + rowHeights.get(start + row), content.getWidth(),
                        rowGap);
            }
            
            // place the row
            for (int col = 0; col < columns; col++) {
                // make sure we dont go out of bounds
                if ((start + row) * columns + col >= dataSize) {
                    break;
                }
                
                // item index is the first item of the displayed row plus the column
                child = adapter.getView((start + row) * columns + col, recycledChildren.get(row * columns + col));
                
                float columnWidth = contentWidth / columns;
                float x = leftGap + (col + 0.5f) * columnWidth - child.getWidth() / 2;
                
                // x centres the child in its column and then adds one gap per earlier column. With
                // the numbers above, column 1 is centred at 2 + 1.5*97.5 = 148.25, plus 2. y
                // centres the child in its row band.
                child.setPosition(x + col * colGap, rowY + rowHeights.get(start + row) / 2 - child.getHeight() / 2);
                content.addActor(child);
                // Column dividers are placed only while laying out the first row, and they span
                // the whole content height.
                if (row == 0 && col > 0 && col < content.columnDividers.size - 1) {
                    float width = leftGap + col * columnWidth;
                    content.columnDividers.get(col).setBounds(width, 0, colGap, containerH);
                }
            }
        }
        
        // With start 0, the bottom index is visibleRows-1 even when fewer rows exist. Otherwise
        // the window covers visibleRows rows from start, is capped at the last row, and is moved
        // up when the cap shortens it.
        if (start == 0) {
            topRowIndex = 0;
            bottomRowIndex = visibleRows - 1;
        } else {
            topRowIndex = start;
            bottomRowIndex = Math.min(Math.max(visibleRows, rows) - 1, topRowIndex + visibleRows - 1);
            if (bottomRowIndex - topRowIndex < visibleRows - 1) {
                topRowIndex = Math.max(0, bottomRowIndex - visibleRows - 1);
            }
        }
        
        // Re-enables scrollIfIdle once a rebuild completes.
        loadingMore = false;
        
        log("onDataChanged{topRowIndex=" + topRowIndex + " ,bottomIndex=" + bottomRowIndex + "}");
        
        updateScrollState();
    }
    
    @Override
    protected void onPanVertical(float deltaY, float percentY) {
        super.onPanVertical(deltaY, percentY);
        
        if (content == null || adapter == null || adapter.getCount() == 0) {
            return;
        }
        
        Array<Actor> children = content.getChildren();
        // Rows are recycled only when the whole pool is on screen and there are more items than
        // the pool holds. Smaller data sets keep every item where onDataChanged placed it.
        if (children.size == maxItems && adapter.getCount() > maxItems) {
            int rowGap = content.rowGap ? ((Style) style).horizontalDividerHeight : 0;
            int leftGap = content.leftEdge ? ((Style) style).verticalDividerWidth : 0;
            int rightGap = content.rightEdge ? ((Style) style).verticalDividerWidth : 0;
            int colGap = content.columnGap ? ((Style) style).verticalDividerWidth : 0;
            float gridWidth = content.getWidth() - leftGap - rightGap - colGap * (columns - 1);
            int dataSize = adapter.getCount();
            int rows = dataSize / columns + (dataSize % columns > 0 ? 1 : 0);
            int lastRow = visibleRows - 1;
            
            Actor actor1 = children.get(0 * columns + 0);
            Actor actor2 = children.get(lastRow * columns + 0);
            // top and bot are the lower edges of the first and last displayed row bands, found
            // from each actor's centre and its row height.
            float top = (actor1.getY()) + (actor1.getHeight() / 2)
                    - (rowHeights.get(topRowIndex) / 2);
            float bot = (actor2.getY()) + (actor2.getHeight() / 2)
                    - (rowHeights.get(bottomRowIndex) / 2);
            
            int move = 0; // 1 - up, 2 - down, 0 - dont move
            // Move 1 fires when percentY passes the distance from the content top down to top,
            // plus rowGap and 1: content 1000 and top 900 with gap 2 give 103. Move 2 fires when
            // percentY drops below viewHeight minus the last row's height, bot, rowGap and 1.
            if (percentY > content.getHeight() - top + rowGap + 1) {
                move = 1;
            } else if (percentY < viewHeight - (rowHeights.get(bottomRowIndex) + bot + rowGap + 1)) {
                move = 2;
            }
            
            // The top row is rebound to the row after bottomRowIndex and placed rowGap below the
            // current last row. Nothing moves once the last data row is shown.
            if (move == 1 && bottomRowIndex + 1 < rows) {
                // move row 0 to row bottomRowIndex + 1
                log("updateScrollY: move row top to row bottom");
                Array<Actor> rowChildren = new Array<Actor>();
                for (int i = 0; i < columns; i++) {
                    rowChildren.add(children.get(0 * columns + i));
                }
                moveRow(leftGap, colGap, gridWidth, rowChildren, bottomRowIndex + 1, bot - rowGap - rowHeights.get(bottomRowIndex + 1));
                
                // rotate the moved row to the end of the children
                for (int row = 0; row < visibleRows - 1; row++) {
                    for (int col = 0; col < columns; col++) {
                        int index = row * columns + col;
                        children.swap(index, index + columns);
                    }
                }
                bottomRowIndex++;
                topRowIndex++;
                
                // swap recycled dividers
                if (content.rowGap) {
                    // The first internal divider moves to the gap below the old last row and is
                    // bubbled to the last internal slot; the edge slots stay put.
                    content.rowDividers.get(1).setY(actor2.getY() - rowGap);
                    for (int i = 1; i < content.rowDividers.size - 2; i++) {
                        content.rowDividers.swap(i, i + 1);
                    }
                }
                
            } else if (move == 2 && topRowIndex - 1 >= 0) {
                // move the bottom row to row topRowIndex - 1
                log("updateScrollY: move row bottom to row top");
                // The last row is rebound to the row before topRowIndex and placed rowGap above
                // the current top row. Nothing moves at data row 0.
                Array<Actor> rowChildren = new Array<Actor>();
                for (int i = 0; i < columns; i++) {
                    rowChildren.add(children.get(lastRow * columns + i));
                }
                moveRow(leftGap, colGap, gridWidth, rowChildren, topRowIndex - 1, top + rowGap + rowHeights.get(topRowIndex));
                
                // rotate the moved row to the front of the children
                for (int row = visibleRows - 1; row > 0; row--) {
                    for (int col = 0; col < columns; col++) {
                        int index = row * columns + col;
                        children.swap(index, index - columns);
                    }
                }
                bottomRowIndex--;
                topRowIndex--;
                
                // swap recycled dividers
                if (content.rowGap) {
                    // After the decrement, topRowIndex+1 is the old top row, so the last internal
                    // divider moves to that row's top edge and is bubbled to slot 1.
                    Image divider = content.rowDividers.get(content.rowDividers.size - 2);
                    divider.setY(actor1.getY() + rowHeights.get(topRowIndex + 1));
                    for (int i = content.rowDividers.size - 2; i > 1; i--) {
                        content.rowDividers.swap(i, i - 1);
                    }
                }
            }
        }
        
        // The last row's height sets the load-more margin; 1 is used when there are no rows.
        int row = rowHeights.size > 0 ? rowHeights.peek() : 1;
        
        // load more
        if (percentY >= viewHeight - row && scrollState == 0 && !loadingMore
                && actionListener instanceof LoadMoreAction) {
            log("doLoadMore");
            // Set when percentY comes within one last-row height of viewHeight, as the listener is told
            // to load more. It blocks scrollIfIdle requests until the next onDataChanged.
            loadingMore = true;
            actionListener.onRefresh();
        }
    }
    
    public void setGestureListener(ActorGestureListener listener) {
        this.gestureListener = listener;
    }
    
    /**
     * Moves this grid's registration from the old adapter to the new one. notifyListeners then
     * rebuilds this grid through onDataChanged and also calls the adapter's other listeners. A
     * null adapter clears the displayed children but keeps the pool.
     */
    public void setAdapter(ListenerRegistry adapter) {
        if (this.adapter != null) {
            this.adapter.removeListener(this);
        }
        this.adapter = adapter;
        if (this.adapter == null) {
            content.clearChildren();
        } else {
            this.adapter.addListener(this);
            this.adapter.notifyListeners();
        }
    }
    
    @Override
    public void scrollIfIdle() {
        if (!loadingMore) {
            super.scrollIfIdle();
        }
    }
    
    /**
     * When an adapter is set, the rebuild makes the layout reserve the new gaps; without an
     * adapter, the flags apply at the next rebuild.
     */
    public void enableAllDividers() {
        content.topEdge = true;
        content.rowGap = true;
        content.bottomEdge = true;
        
        content.leftEdge = true;
        content.columnGap = true;
        content.rightEdge = true;
        
        if (adapter != null) {
            adapter.notifyListeners();
        }
    }
    
    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // content is assigned only after the superclass constructor returns, so calls made during
        // it are skipped. The content takes the grid's width, while onDataChanged sets its height.
        if (content != null) {
            content.setWidth(getWidth());
        }
    }
}
