/*
 * Starts a Swing window on the event thread that shows the analog input settings page, loaded with
 * the factory settings of a FacileParam. Closing the window copies the widget values back into
 * that same object, prints every setting and ends the process.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Example start: shows the page in a window loaded with factory settings and, when the window is
 * closed, prints the settings that the page saves.
 */
public class FacileCfg1Example 
{
	public static void main(String[] args) 
	{
		SwingUtilities.invokeLater(new Runnable() 
		{
			public void run() 
			{
				final FacileParam fp=new FacileParam();
				fp.setFactoryDefault();
				final FacileCfg1EN page=new FacileCfg1EN();
				page.initPage(fp);
				
				JFrame frame=new JFrame("Analog input settings");
				// The frame does not close by itself, so the windowClosing handler below decides
				// what happens, and it always ends with System.exit.
				frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
				frame.addWindowListener(new WindowAdapter() 
				{
					public void windowClosing(WindowEvent arg0) 
					{
						// Saving comes before printing, so the printed values include the edits
						// made in the window.
						page.savePage(fp);
						System.out.println("ainType="+fp.ainType);
						System.out.println("ainTempUM="+fp.ainTempUM);
						System.out.println("ainAvg="+fp.ainAvg);
						System.out.println("din_type="+fp.din_type);
						System.out.println("tot_inc="+fp.tot_inc);
						System.out.println("tot_edge="+fp.tot_edge);
						System.out.println("tot_roll="+fp.tot_roll);
						System.out.println("tot_filter="+fp.tot_filter);
						System.out.println("ainScaleMin="+fp.ainScaleMin);
						System.out.println("ainScaleMax="+fp.ainScaleMax);
						System.exit(0);
					}
				});
				// pack() sizes the frame from the page's preferred size, which is set here to the
				// page's current size.
				page.setPreferredSize(page.getSize());
				frame.getContentPane().add(page);
				frame.pack();
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
			}
		});
	}
}
