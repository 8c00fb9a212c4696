/*
 * Measures and draws text in which any substring listed in EmotionParser.EMOTICONS is shown as an
 * image of iconWidth by iconHeight instead of glyphs. measureWidth counts each token as iconWidth
 * and measures the text around it by glyph advance and kerning, and wrapText, the bounds methods
 * and the multi-line drawing all size lines through it. draw finds token occurrences, keeps them
 * as position-sorted slots in iconSlots, then alternates glyph runs drawn by BitmapFont with token
 * images. Multi-line and wrapped drawing go from the last line to the first, raising y by each
 * line's height.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import java.util.Comparator;

import vn.quaratra.screen.GameAssets;

public final class IconFont extends BitmapFont {
	public static int		iconWidth=0, iconHeight=0;
	private Array<Vector3>	iconSlots;
	private static final PositionComparator positionOrder = new PositionComparator();
	
	public IconFont(FileHandle file, boolean flip) {
		super(file, flip);
		iconSlots=new Array<Vector3>(0);
	}

	/**
	 * Greedy line breaker: it grows a line one character at a time while measureWidth still fits
	 * lineWidth, then breaks at the last space seen, at a newline, or mid-word when no space came
	 * before the limit. Example with 10-pixel characters and lineWidth 50: "abc def" fits up to
	 * "abc d", overflows at the sixth character, so the line becomes "abc" and the next line
	 * starts at the space, giving " def".
	 */
	private Array<String> wrapText(CharSequence str, int lineWidth) {
        Array<String> lines=new Array<String>(0);

        int lineStart = 0;
        int len = str.length();
        int start = 0;
        int end = 0;
        while (start < len) {
            int lastWhiteSpace = -1;
            end = start;
            while (end < len) {
                if (measureWidth(str.toString(),start,end+1) <= lineWidth) {
                    if (str.charAt(end) == ' ')  // i.e., a word is completed
                        lastWhiteSpace = end;
                    else if (str.charAt(end) == '\n') {
                        lastWhiteSpace = end;
                        break;
                    }
                    end++;
                } else {
                    if (lastWhiteSpace == -1) // no space found, the word is too
                                                // long to fit
                        lastWhiteSpace = end;
                    break;
                }
            }
            if (end != len && lastWhiteSpace > start)
                end = lastWhiteSpace;
            // a single character wider than the line still has to move the line on
            if (end == start && end < len && str.charAt(end) != '\n')
                end++;

            lines.add(str.subSequence(lineStart, end).toString());

            // A newline that ended the line is consumed here, so it belongs to neither line; a
            // breaking space is not consumed and opens the next line.
            if (end >= 0 && end < len && str.charAt(end) == '\n')
                end++;
            lineStart = end;
            start = end;
        }
        // Empty input yields one empty line rather than none, so callers still count one line's
        // height.
        if (lines.size == 0) {
            lines.add(str.toString());
        }
        return lines;
    }

	/**
	 * Returns true when the new slot's range [x, x+y) overlaps no existing slot. On the first
	 * overlap it returns false and, if the new slot is longer, puts it in place of the existing
	 * one, so the longer token wins. Example: an existing slot at 3 with length 2 covers [3,5); a
	 * new slot at 2 with length 4 covers [2,6), overlaps it and replaces it.
	 */
	private boolean reserveSlot(Vector3 slot) {
		boolean	isReserved = true;
		int		index=0;
		
		for(; index<iconSlots.size; index++) {
			Vector3	existing=iconSlots.get(index);
			
			if(existing==null)
				continue;
			
			if(slot.x+slot.y>existing.x && slot.x<existing.x+existing.y) {
				if(existing.y<slot.y) {
					iconSlots.set(index, slot);
				}
				
				isReserved=false;
				break;
			}
		}
		
		return isReserved;
	}
	
	public static boolean containsIcon(String str) {
		for(int i=0; i<EmotionParser.EMOTICONS.length; i++)
			if(str.indexOf(EmotionParser.EMOTICONS[i])>=0)
				return true;

		return false;
	}
	
	/**
	 * Sums advances over [start, end) with kerning between consecutive glyphs; characters without
	 * a glyph are skipped and do not break the kerning chain. Example: advances 10 and 12 with
	 * kerning -1 and scaleX 1.5 give (10-1+12)*1.5 = 31.5, rounded to 32. Returns 0 when no
	 * character has a glyph.
	 */
	private int measureGlyphs(String str, int start, int end) {
		BitmapFontData data = getData();
		int last=start, width = 0, index=start;
		Glyph glyph=null;
		
		while(index<end) {
		    last=index++;
			char c = str.charAt(last);
			glyph = data.getGlyph(c);
			if (glyph != null) {
				width += glyph.xadvance;
				break;
			}
		}
		
		for (int i = index; i < end; i++) {
			char c = str.charAt(i);
			Glyph g = data.getGlyph(c);
			if (g != null) {
				width += glyph.getKerning(c);
				width += g.xadvance;
				glyph=g;
			}
		}

		return (int)(width * data.scaleX + .5f);
	}

	/**
	 * Splits on newlines: "a\n" gives ["a"], "\n\nb" gives ["", "", "b"], and empty text gives no
	 * lines.
	 */
	private static Array<String> splitLines(String text) {
		Array<String> lines = new Array<String>(0);
		
		while(text.length()>0) {
			int	override=text.indexOf("\n");
			
			if(override<0) {
				lines.add(text);
				break;
			} else {
				lines.add(text.substring(0, override));
				text=text.substring(override+1, text.length());
			}
		}
		
		return lines;
	}

	/**
     * @param str A string that may contain emoticons, each counted as iconWidth.
     * @param last The index (not inclusive) of the last character in the sub-sequence.
     * @return The width of the region bounded by ([start, last)).
     */
    public int measureWidth(String str, int start, int last) {
        int head, tail, iconPos;
        
    	String tmp = str.toString().substring(start,last);
    	
    	if(containsIcon(tmp)) {
            iconPos=-1;
            
            for(int i=0; i<EmotionParser.EMOTICONS.length; i++) {
            	String emoid=EmotionParser.EMOTICONS[i];
            	
            	if((iconPos=tmp.indexOf(emoid))>=0) {
            	    head=0;
            	    String sub_head=tmp.substring(0, iconPos);
            	    int w = head + measureWidth(sub_head,0,sub_head.length())
            				 + iconWidth;
    				tail=tmp.length();
    				
    				String sub_tail=tmp.substring(iconPos+emoid.length(), tail);
					return w + measureWidth(sub_tail,0,sub_tail.length());
    			}
    		}
    		
    		if(iconPos==-1) {
    			return measureGlyphs(tmp, 0, tmp.length());
    		}
    	} else {
    		return measureGlyphs(str, start, last);
    	}

        return 0;
    }

    public int getTextHeight(String str) {
    	return containsIcon(str) ? iconHeight : (int)getLineHeight();
    }

    /**
     * Plain text goes straight to BitmapFont.draw at (x, y). Text with tokens is cut at each slot:
     * the glyph run before a slot is drawn at a shared baseline, then the token image at y-2, and
     * the pen advances by the run width or by iconWidth. The returned layout is new, and in the
     * token path only its width is filled.
     */
    @Override
    public GlyphLayout draw(Batch batch, CharSequence str, float x, float y) {
    	int			iconPos;
    	int			baseline;
    	GlyphLayout 	bounds;
    	
    	baseline = (int)((int)y+(iconHeight+getCapHeight())/2);
    	bounds = new GlyphLayout();
        bounds.width = 0;
        bounds.height = 0;
    	
    	if(containsIcon(str.toString())) {
	    	String	str_ = str.toString();
	    	int		len = str_.length();
	    	
	    	// one slot per emoticon occurrence: x = position, y = length, z = emoticon index
	    	iconSlots.clear();
	        // A one-character string gets no slots and is drawn whole as text by the tail step
	        // below.
	        if(len>1) {
	        	for(int i=0; i<EmotionParser.EMOTICONS.length; i++) {
	        		if((iconPos=str_.indexOf(EmotionParser.EMOTICONS[i]))>=0) {
	        			String	emoid=EmotionParser.EMOTICONS[i];
	    				int emoLen=emoid.length();
	    				Vector3 v = Pools.obtain(Vector3.class);

	    				v.x = iconPos;
	    				v.y = emoLen;
	    				v.z = i;
	    				// Single-character tokens never get a slot, so they stay as glyphs.
	    				if(emoLen>1 && iconPos<len)
		    				{
			    				if(reserveSlot(v))
			    					iconSlots.add(v);
				        		
			    				// Further occurrences: sub_1 is the text still to search and pos
			    				// is its offset in str_. Example with T a two-character token: in
			    				// "a" + T + "b" + T, the first hit is at 1, pos becomes 3, sub_1
			    				// is "b" + T, and the next hit at 1 gives slot x = 4.
			    				if(iconPos+emoLen<len) {
				    				String	sub_1=str_.substring(iconPos+emoLen, len);
				    				String	emoid_=EmotionParser.EMOTICONS[i];
				    				
				    				int		emoLen_=emoid_.length();
				    				int		pos=iconPos+emoLen;
				    				
				    				while(sub_1.length()>0) {
				    					iconPos=sub_1.indexOf(emoid_);
				    					
				    					if(iconPos<0)
				    						break;
				    					
				    					int subLen = sub_1.length();
				    					
				    					v = Pools.obtain(Vector3.class);
				    					v.x = pos+iconPos;
					    				v.y = emoLen_;
					    				v.z = i;
		    							if(emoLen_>1)
					    					if(reserveSlot(v))
					    						iconSlots.add(v);
					    				
		    							if(iconPos+emoLen_>=subLen) {
					    					break;
					    				}
		    							
					    				pos+=iconPos+emoLen_;
				    					sub_1=sub_1.substring(iconPos+emoLen_, subLen);
				    				}
				    			}
		    				}
	        		}
	        	}
	        }
	        
	        // Slots were collected token by token, not in text order; sorting by x lets the loop
	        // walk the string once from left to right.
	        if(iconSlots.size>1) {
	        	iconSlots.sort(positionOrder);
	        }

	        // strIndex is the first character not yet drawn; iconIndex is the pen x, moving right
	        // by each run's width or by iconWidth.
	        int strIndex=0, iconIndex=(int)x;
    	    for(int i=0; i<iconSlots.size; i++) {
    	    	Vector3	slot=iconSlots.get(i);
    	    	
    	    	if(slot.x>strIndex) {
    	    		int	frontTextPos=(int)slot.x;
    	    		String sub = str_.substring(strIndex,frontTextPos);
    	    		GlyphLayout b=super.draw(batch, sub, iconIndex, baseline);
    	    		iconIndex=(int)(iconIndex+b.width);
    	    		bounds.width += b.width;
    	    	}
    	    	
    	    	int iconIdx = (int)slot.z;

				if(iconIdx>=0) {
    	    		batch.draw(GameAssets.emotionFrames[iconIdx], iconIndex, y-2);
    	    		iconIndex+=iconWidth;
    	    		bounds.width += iconWidth;
    	    	}
    	    	
    	    	strIndex=(int)(slot.x+slot.y);
    	    }
    	    
    	    if(strIndex<str_.length()) {
    	    	GlyphLayout b=super.draw(batch, str_.substring(strIndex, str_.length()), iconIndex, baseline);
    	    	bounds.width += b.width;
    	    }
    	} else {
    		GlyphLayout b = super.draw(batch, str, x, y);
    		bounds.width = b.width;
    		bounds.height = b.height;
    	}
    	
    	return bounds;
    }
    
    public GlyphLayout draw(Batch batch, CharSequence str, float x, float y, int start, int last) {
    	return draw(batch, str.subSequence(start, last), x, y);
    }
    
    public GlyphLayout drawMultiLine(Batch batch, CharSequence str, float x, float y) {
        return drawMultiLine(batch, str, x, y, 0, Align.left);
    }

    /**
     * Draws the newline-separated lines from the last to the first, starting at y and moving up by
     * each line's getTextHeight, so the first line ends on top. The pooled result has width = the
     * larger of alignmentWidth and the widest line, and height = the sum of the line heights.
     */
    public GlyphLayout drawMultiLine(Batch batch, CharSequence str, float x, float y, float alignmentWidth,
            int alignment) {
        GlyphLayout bounds = Pools.obtain(GlyphLayout.class);
        bounds.width = alignmentWidth;
        bounds.height = 0;
        Array<String> lines = splitLines(str.toString());
        for (int i = lines.size-1, ySpace = (int)y, lineX = (int)x; i >= 0; i--) {
            float offset = 0;
            if (alignment == Align.right) {
                offset = alignmentWidth - measureWidth(lines.get(i),0,lines.get(i).length());
                lineX = (int)(x + offset);
            } else if (alignment == Align.center) {
                offset = (alignmentWidth - measureWidth(lines.get(i),0,lines.get(i).length())) / 2;
                lineX = (int)(x + offset);
            }
            
            // Lines without tokens are raised one line height, since BitmapFont takes y as the top
            // of the text; lines with tokens rely on draw's own baseline offset from y.
            int yTextAxis=containsIcon(lines.get(i))?0:(int)getLineHeight();
            
            GlyphLayout lineBound = draw(batch, lines.get(i), lineX, ySpace+yTextAxis);
            bounds.width = Math.max(lineBound.width, bounds.width);
            
            int	height=getTextHeight(lines.get(i));
            
            bounds.height += height;
            ySpace += height;
        }
        return bounds;
    }
    
    public GlyphLayout drawWrapped(Batch batch, CharSequence str, float x, float y, float size) {
        return drawWrapped(batch, str, x, y, size, Align.left);
    }

    /**
     * Lines come from wrapText, and the pooled result keeps alignmentWidth as its width instead of
     * measuring the lines. A width of 0 or less turns wrapping off by using Integer.MAX_VALUE.
     */
    public GlyphLayout drawWrapped(Batch batch, CharSequence str, float x, float y, float alignmentWidth,
            int alignment) {
        if (alignmentWidth <= 0)
            alignmentWidth = Integer.MAX_VALUE;
        GlyphLayout bounds = Pools.obtain(GlyphLayout.class);
        bounds.width = alignmentWidth;
        bounds.height = 0;
        Array<String> lines = wrapText(str.toString(), (int)alignmentWidth);
        for (int i = lines.size-1, ySpace = (int)y, lineX = (int)x; i >= 0; i--) {
            float offset = 0;
            if (alignment == Align.right) {
                offset = alignmentWidth - measureWidth(lines.get(i),0,lines.get(i).length());
                lineX = (int)(x + offset);
            } else if (alignment == Align.center) {
                offset = (alignmentWidth - measureWidth(lines.get(i),0,lines.get(i).length())) / 2;
                lineX = (int)(x + offset);
            }
            
            int yTextAxis=containsIcon(lines.get(i))?0:(int)getLineHeight();
            
            draw(batch, lines.get(i), lineX, ySpace+yTextAxis);
            int	height=getTextHeight(lines.get(i));
            bounds.height += height;
            ySpace += height;
        }
        return bounds;
    }
    
    public GlyphLayout getBounds(CharSequence str) {
        return getBounds(str,0,str.length(), Pools.obtain(GlyphLayout.class));
    }
    
    public GlyphLayout getBounds(CharSequence str, int start, int end) {
        return getBounds(str,start,end, Pools.obtain(GlyphLayout.class));
    }

    /**
     * Token path: the width is the text before the first matching token plus iconWidth plus the
     * text after it, each measured by measureWidth, which handles further tokens; the height is
     * iconHeight. The plain path uses the font's own unwrapped layout.
     */
    public GlyphLayout getBounds(CharSequence str,int start,int end,GlyphLayout bounds) {
        int tail, iconPos;
        
    	String tmp=str.toString().substring(start, end);
    	
    	if(containsIcon(tmp)) {
            bounds.width = 0;
            bounds.height = getTextHeight(tmp);
            
            for(int k=0; k<EmotionParser.EMOTICONS.length; k++) {
            	String emoid=EmotionParser.EMOTICONS[k];
            	
            	if((iconPos=tmp.indexOf(emoid))>=0) {
            	    String sub_head=tmp.substring(0, iconPos);
            	    bounds.width += measureWidth(sub_head,0,sub_head.length()) + iconWidth;
    				tail=tmp.length();
    				
    				String sub_tail=tmp.substring(iconPos+emoid.length(), tail);
					bounds.width += measureWidth(sub_tail,0,sub_tail.length());
					return bounds;
    			}
    		}
    		
    	} else {
    		bounds.setText(this, str, start, end, getColor(), 0, Align.left, false, null);
    	}
    	
        return bounds;
    }
    
    public GlyphLayout getBounds(CharSequence str, GlyphLayout bounds) {
        return getBounds(str, 0, str.length(), bounds);
    }
    
    public GlyphLayout getMultiLineBounds(CharSequence str) {
        return getMultiLineBounds(str, Pools.obtain(GlyphLayout.class));
    }

    public GlyphLayout getMultiLineBounds(CharSequence str, GlyphLayout bounds) {
        Array<String> lines = splitLines(str.toString());
        bounds.width = 0;
        bounds.height = 0;
        for (int i = 0; i < lines.size; i++) {
            if (lines.get(i) != null) {
                bounds.width = Math.max(bounds.width, measureWidth(lines.get(i),0,lines.get(i).length()));
                bounds.height += getTextHeight(lines.get(i));
            }
        }
        return bounds;
    }
    
    public GlyphLayout getWrappedBounds(CharSequence str, float wrapWidth) {
        return getWrappedBounds(str, wrapWidth, Pools.obtain(GlyphLayout.class));
    }

    /**
     * The width starts at the wrap width and only grows when a line is wider, which wrapText
     * allows for a single character over the limit. A non-positive width means no wrapping and a
     * reported width of Integer.MAX_VALUE.
     */
    public GlyphLayout getWrappedBounds(CharSequence str, float _alignmentWidth, GlyphLayout bounds) {
        float width = _alignmentWidth <= 0 ? Integer.MAX_VALUE : _alignmentWidth;
        bounds.width = width;
        bounds.height = 0;
        Array<String> lines = wrapText(str.toString(), (int)width);
        for (int i = 0; i < lines.size; i++) {
            bounds.height += getTextHeight(lines.get(i));
            bounds.width = Math.max(bounds.width, measureWidth(lines.get(i),0,lines.get(i).length()));
        }
        return bounds;
    }
    
	/**
	 * Orders slots by start index x, ascending; equal starts compare as 0.
	 */
	private static final class PositionComparator implements Comparator {	
		@Override
		public final int compare(Object object1, Object object2) {
			Vector3 value1=(Vector3)object1, value2=(Vector3)object2;
			
			return (value1.x>value2.x)?1:
				   (value1.x<value2.x)?-1:0;
		}	
	}
}
