/*
 * Holds the application's shared images, resource URLs and colours as static fields, so any UI
 * code can reach them without passing them around. Final images load from the classpath when the
 * class initialises. The other image fields start unset, and one of the two branding methods,
 * isHansen or IsHB, must run before UI code reads them. Whichever of the two ran last decides the
 * shared state.
 */
package dk.pelnebex.tools.ui;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

public class Graphics {
	
	/**
	 * Null until a branding method runs; both methods overwrite it.
	 */
	public static ImageIcon PelneBexImage;
	public static ImageIcon DXImage;
	public static URL AboutImage;
	public static URL FrontImage;
	public static URL SimulateImage;
	public static Image Icon;	
	public static URL HansenLogoLarge;
	/**
	 * Set to true by isHansen and reset to false by IsHB, so UI code can branch on the current
	 * branding.
	 */
	public static boolean HansenGraphics = false;
	public static boolean HansenGraphics_en = false;
	public static ImageIcon Linkimage1;
	/**
	 * Loaded during class initialisation; a missing resource makes getResource return null, and
	 * the ImageIcon constructor then fails, which aborts loading the whole class.
	 */
	public static final ImageIcon PelneBexVideoImage = new ImageIcon(Graphics.class.getResource("/YouTubeVideo.jpg"));
	public static ImageIcon Linkimage2;
	public static ImageIcon Linkimage3;
	public static final ImageIcon HBPSensorOK = new ImageIcon(Graphics.class.getResource("/HBPSensorOK.png"));
	public static final ImageIcon HBSensorTypeFail = new ImageIcon(Graphics.class.getResource("/HBPSensorFail.png"));
	public static final ImageIcon SaveImage = new ImageIcon(Graphics.class.getResource("/Save.png"));
	public static final ImageIcon OpenImage = new ImageIcon(Graphics.class.getResource("/Open.png"));
	public static final ImageIcon PelneBexYoutubeInstructionImage = new ImageIcon(Graphics.class.getResource("/YouTube.jpg"));
	/**
	 * Loads the same resource as the instruction image but is a separate ImageIcon object.
	 */
	public static final ImageIcon PelneBexYoutubePromotionImage = new ImageIcon(Graphics.class.getResource("/YouTube.jpg"));
	public static final ImageIcon HBPWire1 = new ImageIcon(Graphics.class.getResource("/Wire1.png"));
	public static final ImageIcon HBPWire2 = new ImageIcon(Graphics.class.getResource("/Wire2.png"));
	public static final ImageIcon HBPWire3 = new ImageIcon(Graphics.class.getResource("/Wire3.png"));
	
	public static final Color RED = Color.RED;
	/**
	 * darker scales each component by 0.7, so red (255,0,0) becomes (178,0,0).
	 */
	public static final Color RED_DARK = Color.RED.darker();
	public static final Color GREEN = Color.GREEN;
	public static final Color GREEN_DARK = Color.GREEN.darker();
	public static final Color ORANGE = Color.ORANGE;
	public static final Color ORANGE_DARK = Color.ORANGE.darker();
	public static final Color BLUE = Color.BLUE;
	public static final Color BLUE_DARK = Color.BLUE.darker();
	public static void isHansen(){
		Graphics.PelneBexImage = new ImageIcon(Graphics.class.getResource("/HansenLogoRectangle.jpg"));
		// Toolkit.getImage may load the image lazily, unlike ImageIcon, which waits until loading
		// finishes.
		Graphics.Icon = Toolkit.getDefaultToolkit().getImage(Graphics.class.getResource("/HansenLogoSquare.jpg"));
		// About, front and simulate all point to one resource under this branding.
		Graphics.AboutImage= Graphics.class.getResource("/HansenFront.png");
		Graphics.FrontImage= Graphics.class.getResource("/HansenFront.png");
		Graphics.SimulateImage= Graphics.class.getResource("/HansenFront.png");
		// Only this method sets HansenLogoLarge, and it leaves DXImage as IsHB last set it, or
		// null.
		Graphics.HansenLogoLarge = Graphics.class.getResource("/HansenLogoLarge.jpg");
		Graphics.Linkimage1 = new ImageIcon(Graphics.class.getResource("/HansenLink1.jpg"));
		Graphics.Linkimage2 = new ImageIcon(Graphics.class.getResource("/HansenLink2.jpg"));
		Graphics.Linkimage3 = new ImageIcon(Graphics.class.getResource("/HansenLink3.jpg"));
		Graphics.HansenGraphics = true;
	}
	public static void IsHB(){
		Graphics.PelneBexImage = new ImageIcon(Graphics.class.getResource("/PelneBexLogo.png"));
		Graphics.DXImage = new ImageIcon(Graphics.class.getResource("/DXPicture.jpg"));
		// Leaves HansenLogoLarge unchanged, so a value from an earlier isHansen call stays set.
		Graphics.Icon = Toolkit.getDefaultToolkit().getImage(Graphics.class.getResource("/PelneBexNew.gif"));
		Graphics.AboutImage= Graphics.class.getResource("/About.jpg");
		Graphics.FrontImage= Graphics.class.getResource("/Front.jpg");
		Graphics.SimulateImage= Graphics.class.getResource("/Simulate.jpg");
		Graphics.Linkimage1 = new ImageIcon(Graphics.class.getResource("/HbpLink1.png"));
		Graphics.Linkimage2 = new ImageIcon(Graphics.class.getResource("/HbpLink2.png"));
		Graphics.Linkimage3 = new ImageIcon(Graphics.class.getResource("/HbpLink3.png"));
		Graphics.HansenGraphics = false;
	}
}
