package dk.pelnebex.tools.common.ui;

import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel with no layout manager that paints the image at the given URL behind its children.
 */
public class JBackgroundPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final Image backgroundImage;

	public JBackgroundPanel(URL imageUrl) {
		// With a null layout, children are placed only where their bounds are set explicitly.
		super(null);
		backgroundImage = new ImageIcon(imageUrl).getImage();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Drawn at the top left at natural size, with no scaling; children are painted after this,
		// so they appear on top.
		g.drawImage(backgroundImage, 0, 0, this);
	}
}
