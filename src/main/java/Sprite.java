/**
 * Holds two rectangles per sprite, a body box set by update and a frame box set by updateframe,
 * and tests whether one sprite's box overlaps another sprite's box of the same kind.
 */
class Sprite {

    int width;

    int height;

    int x;

    int y;

    int frame_width;

    int frame_height;

    int frame_x;

    int frame_y;


    /**
     * Edges that only touch count as overlap: a box at x 0 of width 10 meets one at x 10 when the
     * two boxes also meet vertically.
     */
    public boolean isColliding(Sprite enemy) {

        if (((x + width) >= enemy.x) && ((y + height) >= enemy.y) && ((enemy.x + enemy.width) >= x) && ((enemy.y + enemy.height) >= y)) return true;

        else return false;


    }

    public void update(int x, int y, int width, int height) {

        this.x = x;

        this.y = y;

        this.width = width;

        this.height = height;


    }

    public boolean isCollidingframe(Sprite player) {

        if (((frame_x + frame_width) >= player.frame_x) && ((frame_y + frame_height) >= player.frame_y) && ((player.frame_x + player.frame_width) >= frame_x) && ((player.frame_y + player.frame_height) >= frame_y)) return true;

        else return false;


    }

    public void updateframe(int frame_x, int frame_y, int frame_width, int frame_height) {

        this.frame_x = frame_x;

        this.frame_y = frame_y;

        this.frame_width = frame_width;

        this.frame_height = frame_height;


    }

}
