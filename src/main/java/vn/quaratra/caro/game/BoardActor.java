/*
 * Renders a 20 by 20 caro board from the state held in CaroGameScreen: grid lines first, then
 * winning-line cells, then the marks, so later layers paint over earlier ones. The actor keeps no
 * state of its own. Each frame it reads cellSize, board, winningLine and the last-move cell from
 * the screen, and writes the animation values animElapsed, markAngle, markScale and the highlight
 * alpha back to it. Board row 0 is drawn at the top, so rows are flipped against the stage's
 * upward y axis.
 */
package vn.quaratra.caro.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaratra.screen.GameAssets;

/**
 * Draws the board grid, the winning line and the marks.
 */
final class BoardActor extends Actor {
    /**
     * Associated game screen.
     */
    final CaroGameScreen screen;

    BoardActor(CaroGameScreen screen) {
        this.screen = screen;
    }

    /**
     * Runs once per frame. The mark wobble advances a fixed step per call, while the highlight
     * alpha is scaled by the frame delta.
     */
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        /** Draw horizontal lines. */
        for (int i = 1; i < 20; i++) {
            // Lines start at i = 1, so the outer border is left to the board background image; 19
            // lines divide the 20 cells.
            float lineY = getY() + screen.cellSize * i;
            GameAssets.gridPatch.draw(batch, getX(), lineY, getWidth(), 2.0F);
        }

        /** Draw vertical lines. */
        for (int i = 1; i < 20; i++) {
            float lineX = getX() + screen.cellSize * i;
            GameAssets.gridPatch.draw(batch, lineX, getY(), 2.0F, getHeight());
        }

        /** Draw winning line. */
        if (screen.winningLine.size > 0) {
            for (int i = 0; i < screen.winningLine.size; i++) {
                int[] coord = screen.winningLine.get(i);
                float x = getX() + coord[1] * screen.cellSize;
                // Flips the row index. With cellSize 30 and height 600, row 0 lands at y 570 and
                // row 19 at y 0.
                float y = getY() + getHeight() - screen.cellSize - coord[0] * screen.cellSize;
                GameAssets.winLine.draw(batch, x, y, screen.cellSize, screen.cellSize);
            }
        }

        /** Render piece. */
        screen.animElapsed = TimeUtils.millis() - screen.animStartTime;
        for (int row = 0; row < 20; row++) {
            for (int col = 0; col < 20; col++) {
                // Offsets by the grid patch size so each mark sits just inside its grid lines.
                float xPos = getX() + screen.cellSize * col + GameAssets.gridPatch.getTotalWidth();
                float yPos = getY() + getHeight() - screen.cellSize - screen.cellSize * row + GameAssets.gridPatch.getTotalHeight();

                // Every cell except the last move is drawn still; -1 marks an empty cell and is
                // skipped.
                if (screen.lastRow != row || screen.lastCol != col) {
                    if (screen.board[row][col] < 0)
                        continue;
                    // Values of 2 or more draw a pulsing yellow patch instead of a mark. The patch
                    // is shared by all such cells, so its alpha advances once per such cell each
                    // frame, and highlightSpeed flips sign whenever alpha leaves the 0..1 range.
                    if (screen.board[row][col] >= 2) {
                        screen.highlightPatch.draw(batch, xPos + 1.0F, yPos + 1.0F, screen.cellSize - 2, screen.cellSize - 2);
                        if (screen.highlightPatch.getColor().a <= 0.0F || screen.highlightPatch.getColor().a >= 1.0F) {
                            screen.highlightSpeed = screen.highlightSpeed * -1.0F;
                        }
                        screen.highlightPatch.getColor().a += screen.highlightSpeed * Gdx.graphics.getDeltaTime();

                    } else {
                        batch.draw(GameAssets.markFrames[screen.board[row][col]], xPos, yPos,
                                screen.cellSize / 2, screen.cellSize / 2, screen.cellSize, screen.cellSize, 1.0F, 1.0F, 0.0F);
                    }

                } else {
                    // After the animation time, the last move gets a static highlight drawn under
                    // its mark.
                    if (screen.animElapsed > screen.animDuration) {
                        GameAssets.lastMoveHighlight.draw(batch, xPos, yPos, screen.cellSize, screen.cellSize);
                        if (screen.board[row][col] >= 0) {
                            batch.draw(GameAssets.markFrames[screen.board[row][col]], xPos, yPos,
                                    screen.cellSize / 2, screen.cellSize / 2, screen.cellSize, screen.cellSize, 1.0F, 1.0F, 0.0F);
                        }

                    } else if (screen.board[row][col] >= 0) {
                        // While animating, the angle swings between about -35 and 35 degrees in
                        // 5-degree steps and the scale between 0.8 and 1.0 in 0.02 steps.
                        // swapSeats starts the angle at 0 with step 1, so it first climbs to 36
                        // before the 5-degree swings begin.
                        if (screen.markAngle > 35.0F) {
                            screen.markAngleStep = -5.0F;

                        } else if (screen.markAngle < -35.0F) {
                            screen.markAngleStep = 5.0F;
                        }

                        screen.markAngle += screen.markAngleStep;
                        if (screen.markScale > 1.0F) {
                            screen.markScaleStep = -0.02F;

                        } else if (screen.markScale < 0.8F) {
                            screen.markScaleStep = 0.02F;
                        }

                        screen.markScale += screen.markScaleStep;
                        // Only marks 0 and 1 are drawn for the animating cell; other non-negative
                        // values draw nothing here.
                        if (screen.board[row][col] == 0 || screen.board[row][col] == 1) {
                            batch.draw(GameAssets.markFrames[screen.board[row][col]], xPos, yPos,
                                    screen.cellSize / 2, screen.cellSize / 2, screen.cellSize, screen.cellSize, screen.markScale, screen.markScale, screen.markAngle);
                        }
                    }
                }
            }
        }
    }
}
