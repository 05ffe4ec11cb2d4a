/*
 * Draws a four-character verification image on construction and keeps the text it drew, so
 * getStrRand and getImage return a matching pair. Characters are chosen from a fixed set with
 * SecureRandom. Random colors, heights and offsets vary the drawing, and five random lines are
 * drawn over the text.
 */
package com.evvibex.payment.common.entity;

import com.evvibex.payment.common.utils.Utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.security.SecureRandom;
import java.util.Random;

public class ValidateCodeImg {

    /**
     * The set leaves out the digits 0 and 1 and letters such as O, I, o and l.
     */
    private static char[] RAND_CHARS = "abdefhijkmnprstuvwxyz23456789ABCDEFGHJKLMNPRSUVWXYZ"
            .toCharArray();

    private BufferedImage image;
    private String strRand = "";

    protected static Font DEFAULT_FONT = new Font("Times New Roman", Font.BOLD, 24);

    public ValidateCodeImg() {
        create();
    }

    private void create() {
        int width = 120;
        int height = 38;

        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);// 创建BufferedImage对象
        Graphics g = image.getGraphics();
        Random random = new Random();
        g.setColor(randomColor(210, 240));
        g.fillRect(0, 0, width, height);

        char[] arr = getChars();
        Random rm = new SecureRandom();
        g.setColor(Color.BLACK);

        for (int i = 0; i < 4; i++) {
            String rand = arr[rm.nextInt(arr.length)] + "";
            strRand += rand;
            // 随机颜色字体
            g.setFont(DEFAULT_FONT);
            g.setColor(randomColor(50, 180));
            int y = randomInt(20, 35);
            if (i == 0) {
                g.drawString(rand, 10 + random.nextInt(2), y);
            } else {
                // Slots sit 30 pixels apart: i = 0 lands at x 10 or 11, i = 1 at 32 to 34, and i =
                // 3 at 92 to 94, which keeps every slot inside the 120-pixel width.
                g.drawString(rand, 30 * i + 2 + random.nextInt(3), y);
            }
        }

        // 随机干扰线
        int lineNum = 5;
        for (int i = 0; i < lineNum; i++) {
            g.setColor(randomColor(100, 220));
            // Each line starts in the top-left quarter and ends anywhere in the image. Because the
            // lines are drawn after the text, they cross the characters.
            int x1 = random.nextInt(width / 2);
            int y1 = random.nextInt(height / 2);

            int x2 = random.nextInt(width);
            int y2 = random.nextInt(height);

            g.drawLine(x1, y1, x2, y2);
        }

        g.dispose();
    }

    protected int randomInt(int min, int max) {
        return Utils.getRandomInt(min, max);
    }

    protected Color randomColor(int min, int max) {
        return new Color(randomInt(min, max), randomInt(min, max), randomInt(min, max));
    }

    private static char[] getChars() {
        return RAND_CHARS;
    }

    public String getStrRand() {
        return strRand;
    }

    public BufferedImage getImage() {
        return image;
    }

}
