/*
 * Represents a playing card as a scene2d actor and draws either its face from several atlas
 * regions or its back. A card value from 0 up splits into suit (value % 4) and rank (value / 4),
 * and mode picks a rank-order table that decides which frame and icon arrays setCard takes from
 * GameAssets. Touches reach the card through CardTouchListener, which updates position and
 * dragStart and forwards select, drag and drop events to the CardEventListener. The static
 * EMPTY_SLOT and DROP_TARGET cards are shared by every card's touch handling.
 */
package vn.quaratra.game.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.screen.GameAssets;
import vn.me.engine.ui.AbstractScreen;

public final class Card
  extends Actor
{
  public static int cardWidth;
  public static int cardHeight;
  public static int cardSpacing;
  public static int cardOffset;
  /**
   * Each rank-order table maps a rank index (value / 4) to a frame index. rankOrderA sends rank 0
   * to 12 and moves every other rank down by one, and rankOrderC moves everything two places.
   */
  public static final int[] rankOrderA = { 12, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
  public static final int[] rankOrderB = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
  public static final int[] rankOrderC = { 11, 12, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
  /**
   * Built during class initialisation, so these take cardWidth, cardHeight and GameAssets.cardRegion
   * as they are at that moment.
   */
  public static final Card EMPTY_SLOT = new Card();
  /**
   * Passed as the target of every onDrop and removed from its parent on each touch up.
   */
  public static final Card DROP_TARGET = new Card();
  /**
   * Rule number 0 to 3. setCard uses it to choose the rank order, the icon set, the special icon
   * and the mode-3 suit swap.
   */
  public int mode;
  public boolean selected;
  /**
   * A value of -1 means no card, and draw then shows backRegion whatever faceUp says.
   */
  public byte cardValue;
  public boolean highRank;
  public int[] rankOrder;
  /**
   * Value % 4, except in mode 3, where suits 2 and 3 are swapped after half has been computed.
   */
  public int suit;
  public int rank;
  /**
   * 0 for suits 0 and 1 and 1 for suits 2 and 3. It selects the second block of 13 entries in
   * cardFrames.
   */
  public int half;
  public boolean dragging;
  /**
   * Last touch point in card-local coordinates. touchDragged uses it to compute drag deltas.
   */
  public Vector2 position;
  public Vector2 dragStart;
  /**
   * Holds the cardFrames entry that draw places at the top-left corner.
   */
  TextureRegion suitIcon;
  TextureRegion rankIcon;
  TextureRegion centerIcon;
  public CardEventListener listener;
  public TextureRegion backRegion;
  
  public Card()
  {
    // Builds a face-down card with no value, which is how EMPTY_SLOT and DROP_TARGET are made.
    this((byte)-1, 0);
  }
  
  public Card(byte value, int type)
  {
    this.mode = 0;
    this.selected = false;
    this.highRank = false;
    this.dragging = false;
    this.position = new Vector2();
    this.dragStart = new Vector2(0.0F, 0.0F);
    this.listener = null;
    this.backRegion = GameAssets.cardRegion;
    this.faceUp = true;
    this.highlight = false;
    if (value >= 0)
    {
      setCard(value, type);
    }
    else
    {
      this.cardValue = -1;
      this.faceUp = false;
    }
    // The size comes from the static cardWidth and cardHeight, so they must be set before cards
    // are created.
    setSize(cardWidth, cardHeight);
    addListener(new CardTouchListener(this));
    addListener(new TapFlingListener(this));
  }
  
  public final Card copy()
  {
    // The copy gets its own touch listeners but shares this card's position and dragStart vector
    // objects. faceUp, highlight and listener are not copied.
    Card card = new Card(this.cardValue, this.mode);
    card.position = this.position;
    card.dragStart = this.dragStart;
    card.setPosition(getX(), getY());
    card.setSize(getWidth(), getHeight());
    return card;
  }
  
  protected boolean faceUp = true;
  protected boolean highlight;
  
  public final void setCard(byte cardNumber, int gameRule)
  {
    this.mode = gameRule;
    this.cardValue = cardNumber;
    switch (this.mode)
    {
    case 0: 
      this.rankOrder = rankOrderB;
      break;
    case 1: 
    case 3: 
      this.rankOrder = rankOrderA;
      break;
    case 2: 
      this.rankOrder = rankOrderC;
    }
    // For a negative value only mode, rankOrder and cardValue change. The icons from the previous
    // card stay but are not drawn, because draw checks cardValue.
    if (this.cardValue >= 0)
    {
      this.suit = (this.cardValue % 4);
      this.rank = (this.cardValue / 4);
      this.half = (this.suit < 2 ? 0 : 1);
      TextureRegion[] suitIcon = null;
      switch (this.mode)
      {
      case 0: 
        // Only mode 0 updates highRank. Other modes keep whatever value it already had.
        if (this.rankOrder[this.rank] == 8)
        {
          suitIcon = GameAssets.cardsJr;
          this.highRank = true;
        }
        else if (this.rankOrder[this.rank] == 9)
        {
          suitIcon = GameAssets.cardsSecond;
          this.highRank = true;
        }
        else if (this.rankOrder[this.rank] == 10)
        {
          suitIcon = GameAssets.cardsThird;
          this.highRank = true;
        }
        else
        {
          this.highRank = false;
          suitIcon = GameAssets.cardsDefault;
        }
        break;
      case 1: 
        suitIcon = this.rankOrder[this.rank] == 8 ? GameAssets.cardsJr : this.rankOrder[this.rank] == 9 ? GameAssets.cardsSecond : this.rankOrder[this.rank] == 10 ? GameAssets.cardsThird : GameAssets.cardsDefault;
        break;
      case 2: 
        suitIcon = this.rankOrder[this.rank] == 8 ? GameAssets.cardsJr : this.rankOrder[this.rank] == 9 ? GameAssets.cardsSecond : this.rankOrder[this.rank] == 10 ? GameAssets.cardsThird : GameAssets.cardsDefault;
        break;
      case 3: 
        if (this.suit == 2) {
          this.suit = 3;
        } else if (this.suit == 3) {
          this.suit = 2;
        }
        suitIcon = this.rankOrder[this.rank] == 8 ? GameAssets.cardsJr : this.rankOrder[this.rank] == 9 ? GameAssets.cardsSecond : this.rankOrder[this.rank] == 10 ? GameAssets.cardsThird : GameAssets.cardsDefault;
      }
      // Example: value 10 in mode 0 gives suit 2, rank 2 and half 1, so the frame is 2+13 = 15.
      int frame = this.half == 0 ? this.rankOrder[this.rank] : this.rankOrder[this.rank] + 13;
      this.suitIcon = GameAssets.cardFrames[frame];
      // The card that gets specialIcon depends on the mode: value 44 in mode 0, 48 in mode 1 and 0
      // in mode 2. Mode 3 has no special card.
      if ((this.mode == 0) && (this.rank == 11) && (this.suit == 0)) {
        this.rankIcon = GameAssets.specialIcon;
      } else if ((this.mode == 1) && (this.rank == 12) && (this.suit == 0)) {
        this.rankIcon = GameAssets.specialIcon;
      } else if ((this.mode == 2) && (this.rank == 0) && (this.suit == 0)) {
        this.rankIcon = GameAssets.specialIcon;
      } else {
        this.rankIcon = suitIcon[this.suit];
      }
      this.centerIcon = GameAssets.suitCenterIcons[this.suit];
    }
  }
  
  /**
   * Called on touch down. It stores the point and notifies onSelect.
   */
  public final void setDragPosition(float x, float y)
  {
    this.position.set(x, y);
    if (this.listener != null) {
      this.listener.onSelect(this);
    }
  }
  
  public final void setListener(CardEventListener listener)
  {
    this.listener = listener;
  }
  
  public final void setFaceUp(boolean showFace)
  {
    this.faceUp = showFace;
  }
  
  /**
   * Reports the card to the listener through onRelease.
   */
  public final void notifyChanged()
  {
    if (this.listener != null) {
      this.listener.onRelease(this);
    }
  }
  
  public final void setHighlighted(boolean lit)
  {
    this.highlight = lit;
  }
  
  @Override
  public final Object clone()
  {
    return copy();
  }
  
  @Override
  public final void draw(Batch batch, float parentAlpha)
  {
    Color _c = getColor();
    batch.setColor(_c.r, _c.g, _c.b, _c.a * parentAlpha);
    float x = getX();
    float y = getY();
    float width = getWidth();
    float height = getHeight();
    if ((this.faceUp) && (this.cardValue >= 0))
    {
      if (this.highlight) {
        // Smaller layouts use a 2-pixel glow border and larger ones a 6-pixel border.
        if (AbstractScreen.designHeight < 480) {
          GameAssets.highlightSmall.draw(batch, x - 2.0F, y - 2.0F, width + 4.0F, height + 4.0F);
        } else {
          GameAssets.highlightLarge.draw(batch, x - 6.0F, y - 6.0F, width + 12.0F, height + 12.0F);
        }
      }
      batch.draw(GameAssets.cardBase, x, y, getOriginX(), getOriginY(), width, height, getScaleX(), getScaleY(), getRotation());
      // Box of the last drawn icon; the center icon is placed below it.
      int regionWidth = 0;
      int regionHeight = 0;
      int rankWidth = 0;
      if (this.rankIcon != null)
      {
        // Icons scale by the ratio of card size to cardBase size. For a card 60 wide drawn from a
        // base region 120 wide, a 40-wide icon becomes 20, capped at width-4.
        rankWidth = Math.round(Math.min(width - 4.0F, Math.round(this.rankIcon.getRegionWidth() * width / GameAssets.cardBase.getRegionWidth())));
        int rankHeight = Math.round(this.rankIcon.getRegionHeight() * height / GameAssets.cardBase.getRegionHeight());
        int horizontalSpacing = AbstractScreen.designHeight >= 480 ? 2 : 1;
        int verticalSpacing = AbstractScreen.designHeight >= 480 ? 2 : 1;
        // Puts the rank icon near the right edge. With width 60, rankWidth 20 and design height
        // 480 or more, it lands at x+36 for normal cards and x+38 for highRank ones. Each part's
        // origin is shifted by its own offset, so every part rotates and scales about the card's
        // origin.
        regionWidth = Math.round(width - rankWidth - horizontalSpacing - (this.highRank ? 0 : verticalSpacing));
        regionHeight = horizontalSpacing + (this.highRank ? 0 : verticalSpacing);
        batch.draw(this.rankIcon, x + regionWidth, y + regionHeight, getOriginX() - regionWidth, getOriginY() - regionHeight, rankWidth, rankHeight, getScaleX(), getScaleY(), getRotation());
      }
      if (this.suitIcon != null)
      {
        // rankWidth is reused here for the frame icon width, so the center icon below is centred
        // on that frame icon.
        rankWidth = Math.round(this.suitIcon.getRegionWidth() * width / GameAssets.cardBase.getRegionWidth());
        int suitHeight = Math.round(this.suitIcon.getRegionHeight() * height / GameAssets.cardBase.getRegionHeight());
        regionWidth = 3;
        // Anchors the frame icon 3 pixels in from the top-left corner (y grows upward).
        regionHeight = Math.round(height - 3.0F - suitHeight);
        batch.draw(this.suitIcon, x + 3.0F, y + regionHeight, getOriginX() - 3.0F, getOriginY() - regionHeight, rankWidth, suitHeight, getScaleX(), getScaleY(), getRotation());
      }
      int centerWidth;
      if (this.centerIcon != null)
      {
        centerWidth = Math.round(this.centerIcon.getRegionWidth() * width / GameAssets.cardBase.getRegionWidth());
        int centerHeight = Math.round(this.centerIcon.getRegionHeight() * height / GameAssets.cardBase.getRegionHeight());
        int centerX = (rankWidth - centerWidth) / 2 + regionWidth;
        // Places the center icon one pixel below the icon box recorded above. If no icon was
        // drawn, the box is at the card's bottom-left corner.
        int centerY = regionHeight - (centerHeight + 1);
        batch.draw(this.centerIcon, x + centerX, y + centerY, getOriginX() - centerX, getOriginY() - centerY, centerWidth, centerHeight, getScaleX(), getScaleY(), getRotation());
      }
    }
    else
    {
      batch.draw(this.backRegion, x, y, getOriginX(), getOriginY(), width, height, getScaleX(), getScaleY(), getRotation());
    }
  }
  
  @Override
  public final String toString()
  {
    return describe(this.cardValue);
  }
  
  /**
   * Builds a short label such as "A Bích" for value 0 or "Q Chuồn" for value 45 (rank 11, suit 1).
   * Any negative value gives "úp".
   */
  public static String describe(byte cardNumber)
  {
    String desc = "";
    if (cardNumber >= 0)
    {
      int rank = cardNumber / 4;
      int suit = cardNumber % 4;
      switch (rank + 1)
      {
      case 1: 
        desc = desc + "A";
        break;
      case 11: 
        desc = desc + "J";
        break;
      case 12: 
        desc = desc + "Q";
        break;
      case 13: 
        desc = desc + "K";
        break;
      default: 
        desc = desc + (rank + 1);
      }
      desc = desc + " ";
      switch (suit)
      {
      case 0: 
        desc = desc + "Bích";
        break;
      case 1: 
        desc = desc + "Chuồn";
        break;
      case 2: 
        desc = desc + "Rô";
        break;
      default: 
        desc = desc + "Cơ";
      }
    }
    else
    {
      desc = desc + "úp";
    }
    return desc;
  }
  
  /**
   * Builds output such as "size= 2 [A Bích,2 Chuồn]", or "size= 0 []" when the list is empty.
   */
  public static String describeAll(Array<Byte> cardList)
  {
    String strOutput = "size= " + cardList.size + " [";
    if (cardList.size == 0)
    {
      strOutput = strOutput + "]";
    }
    else
    {
      for (int i = 0; i < cardList.size; i++) {
        strOutput = strOutput + describe(((Byte)cardList.get(i)).byteValue()) + (i == cardList.size - 1 ? "]" : ",");
      }
    }
    return strOutput;
  }
  
  /**
   * onSelect comes from setDragPosition, onDrag from touchDragged, onDrop from touchUp with
   * DROP_TARGET as the target, and onRelease from notifyChanged.
   */
  public static abstract interface CardEventListener
  {
    public abstract void onSelect(Card card);
    
    public abstract void onDrag(Card card, float dx, float dy);
    
    public abstract void onDrop(Card card, Card target);
    
    public abstract void onRelease(Card card);
  }
}
