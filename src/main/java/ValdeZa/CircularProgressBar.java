package ValdeZa;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;

import javax.swing.JPanel;

public class CircularProgressBar extends JPanel {
    private int progress = 0; // Progress value from 0 to 100

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color ligtGreen = new Color(0x99FF99);
        // Calculate the diameter of the circle based on the panel size
        int diameter = Math.min(getWidth(), getHeight());

        // Inner circle is 2 percent smaller, leaving a grey ring; at diameter 200 the ring is 2
        // pixels each side.
        int reducedDiameter = (int) (diameter*0.98);
        
        // Position of the outer circle
        int arcX = (getWidth() - diameter) / 2;
        int arcY = (getHeight() - diameter) / 2;
        
                
        // Position of the inner circle
        int reducedArcX = (getWidth() - reducedDiameter) / 2;
        int reducedArcY = (getHeight() - reducedDiameter) / 2;
        

        // Calculate the height of the filled portion based on progress
        int heightFill = (int)((reducedDiameter * progress) / 100.0);
        // Fill grows upward from the bottom of the inner circle; at height 200, diameter 196 and
        // progress 50, heightFill is 98 and yStart is 100.
        int yStart = getHeight() - heightFill-reducedArcY;

        // Set the clip region to the circular shape
        g2d.setClip(new Ellipse2D.Double(arcX, arcY, diameter, diameter));


        // Fill the main circle with gray
        g2d.setColor(Color.GRAY);
        // Clipped to the outer ellipse, so this square paints a grey disc.
        g2d.fillRect(arcX, arcY, diameter, diameter);

        // Set the clip region to the circular shape
        g2d.setClip(new Ellipse2D.Double(reducedArcX, reducedArcY, reducedDiameter, reducedDiameter));
        // Fill the smaller arc from the bottom, simulating the "bottle filling" effect
        g2d.setColor(ligtGreen);
        // Clipped to the inner ellipse, the rectangle shows as the liquid level inside the circle.
        g2d.fillRect(reducedArcX, yStart, reducedDiameter, heightFill);
        

        // Reset the clip to nothing (full panel)
        g2d.setClip(null);

        // Draw the outlines of the two circles
        g2d.setColor(Color.BLACK);
        g2d.setStroke(new BasicStroke(2)); // Thicken the line
        g2d.drawOval(arcX, arcY, diameter, diameter); // Draw the outer circle outline
        g2d.drawOval(reducedArcX, reducedArcY, reducedDiameter, reducedDiameter); // Draw the inner circle outline
        
    }

    // Method to update progress value
    public void setProgress(int progress) {
        // Not clamped; values outside 0..100 overfill or give a negative height that draws
        // nothing.
        this.progress = progress;
        repaint(); // Repaint the panel to reflect new progress
    }


}
