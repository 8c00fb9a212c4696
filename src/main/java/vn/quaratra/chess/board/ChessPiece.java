/*
 * Button subclass that draws one piece and its selection rings. The static sizes and textures set
 * by setCellSize and setTextures apply to every instance. setPiece picks the face texture from
 * type and side, and setGridPosition centres the actor on a cell. animateMove slides the piece and
 * hands off to MoveFinishAction, which updates row and col only when the slide ends.
 */
package vn.quaratra.chess.board;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.screen.GameAssets;
import vn.me.engine.ui.ActorUtils;
import vn.me.engine.ui.ValueCallback;

public final class ChessPiece extends Button {
    private static float cellSize;
    private static TextureRegion selectTexture;
    private static TextureRegion targetTexture;
    private TextureRegion texture;
    private float pulse;
	private float pulseStep = 1.0F;
	private float scale = 1.0F;
	private float scaleStep = 0.1F;
    private static float baseSize;
    /**
     * Static initializers run in order, so baseSize is the first region's width before pieceSize
     * is derived; a 60-wide region gives 80.
     */
    private static float pieceSize = (baseSize = (float) GameAssets.chessPieceRegions[0].getRegionWidth()) * 4.0F / 3.0F;
    public int type;
    public int side;
    public int row = 0;
    public int col = 0;
    public ValueCallback listener;
    public ActorGestureListener gestureListener;
    public boolean faceUp;
    public boolean selected;

    public ChessPiece(int type, int side) {
        super(new Button.ButtonStyle());
        // Size is read from baseSize only here, so setCellSize must run before pieces are built
        // for them to match the cells.
        setSize(baseSize, baseSize);
        setOrigin(getWidth() / 2.0F, getHeight() / 2.0F);
        setPiece(type, side);
        this.gestureListener = new PieceGestureListener(this);
        addListener(this.gestureListener);
    }

    public static void setCellSize(float cell) {
        cellSize = cell;
        baseSize = cell;
        pieceSize = (cell * 4.0F) / 3.0F;
    }

    public static void setTextures(TextureRegion select, TextureRegion target) {
        selectTexture = select;
        targetTexture = target;
        pieceSize = (baseSize * 4.0F) / 3.0F;
    }

    public final TextureRegion getTexture() {
        return this.texture;
    }

    public final void setPiece(int type, int side) {
        this.type = type;
        this.side = side;
        // type 8 is a face-down piece
        if (type != 8) {
            this.faceUp = true;
            // Side 0 maps types 1 to 7 to regions 0 to 6 and side 1 to 7 to 13, e.g. type 5, side
            // 1 gives 11; face-down uses 14, so at least 15 regions are needed.
            int index = side != 0 ? type + 7 : type;
            this.texture = GameAssets.chessPieceRegions[index - 1];
        } else {
            this.faceUp = false;
            this.texture = GameAssets.chessPieceRegions[14];
        }
        this.selected = false;
    }

    public final void setGridPosition(int row, int col) {
        this.row = row;
        this.col = col;
        // e.g. cellSize 50, row 3, col 2 gives a centre of (125, 175); uses the static cellSize.
        ActorUtils.centerActor(this, (cellSize / 2.0F) + ((float) this.col * cellSize), (cellSize / 2.0F) + ((float) this.row * cellSize));
    }

	public final float animateMove(int fromRow, int fromCol) {
        // Steps are the larger of the row and column distances, capped at 8, at 0.15 s each: 3
        // columns take 0.45 s, 9 rows take 1.2 s, and no movement falls back to 0.1 s.
        int numOfStep = Math.max(Math.abs(this.col - fromCol), Math.abs(this.row - fromRow));
        int numOfStep2 = Math.min(8, numOfStep);
        float duration = (1.2F * ((float) numOfStep2)) / 8.0F;
        if (duration <= 0.0F) {
            duration = 0.1F;
        }
        setTouchable(Touchable.disabled);
        // moveTo places the lower-left corner, so the origin is subtracted from the cell centre.
        addAction(Actions.sequence(Actions.moveTo((cellSize / 2.0F) + (((float) fromCol) * cellSize) - getOriginX(), (cellSize / 2.0F) + (((float) fromRow) * cellSize) - getOriginY(), duration), new MoveFinishAction(this, fromRow, fromCol)));
        return duration;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        if (isChecked() && selectTexture != null) {
			// While checked, the select ring swings between about -35 and 35 degrees and breathes
			// between scale 0.8 and 1.0.
			this.pulse += this.pulseStep;
			if (this.pulse > 35.0F) {
				this.pulseStep = -1.0F;
			} else if (this.pulse < -35.0F) {
				this.pulseStep = 1.0F;
			}
			this.scale += this.scaleStep;
			if (this.scale > 1.0F) {
				this.scaleStep = -0.02F;
			} else if (this.scale < 0.8F) {
				this.scaleStep = 0.02F;
			}
			batch.draw(selectTexture, getX() - ((pieceSize - getWidth()) / 2.0F), getY() - ((pieceSize - getHeight()) / 2.0F), pieceSize / 2.0F, pieceSize / 2.0F, pieceSize, pieceSize, this.scale, this.scale, this.pulse);
        }
        if (this.selected) {
			// Shares scale and scaleStep with the select ring, so a piece that is both checked and
			// selected advances its scale twice per frame.
			this.scale += this.scaleStep;
			if (this.scale < 0.8F) {
				this.scaleStep = 0.02F;
			} else if (this.scale > 1.0F) {
				this.scaleStep = -0.02F;
			}
			TextureRegion region = targetTexture;
			float x = getX() + ((getWidth() - pieceSize) / 2.0F);
			float y = getY() + ((getHeight() - pieceSize) / 2.0F);
			float f = pieceSize / 2.0F;
			batch.draw(region, x, y, f, f, pieceSize, pieceSize, this.scale, this.scale, 0.0F);
        }
        batch.draw(this.texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }

    @Override
    public final String toString() {
        // Display name per type, used in ChessBoard's move log; other values fall back to Button's
        // text.
        switch (this.type) {
            case 1:
                return "T\u01b0\u1edbng";
            case 2:
                return "S\u0129";
            case 3:
                return "T\u01b0\u1ee3ng";
            case 4:
                return "M\u00e3";
            case 5:
                return "Xe";
            case 6:
                return "Ph\u00e1o";
            case 7:
                return "Ch\u1ed1t";
            case 8:
                return "\u00dap";
            default:
                return super.toString();
        }
    }
}
