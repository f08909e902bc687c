/*
 * Checks that the settings page and FacileParam stay in step, covering loading and saving back,
 * out-of-range values, the factory button and picking an analog type. The page keeps its widgets
 * in fields, so widget() reads them by name through reflection. assertShowsFactory saves the page
 * into a new FacileParam and compares it with the values that setFactoryDefault gives.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Test;

public class FacileCfg1ENTest 
{
	/**
	 * setAccessible lets it read non-public fields; a wrong name throws NoSuchFieldException and
	 * fails the test.
	 */
	private static Object widget(FacileCfg1EN page, String name) throws Exception
	{
		Field f=FacileCfg1EN.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(page);
	}
	
	private static FacileParam factory()
	{
		FacileParam fp=new FacileParam();
		fp.setFactoryDefault();
		return fp;
	}
	
	private static void assertShowsFactory(FacileCfg1EN page) throws Exception
	{
		// A new object means only what savePage writes can match; ainType 2 is outside the
		// temperature range 13..27, so the unit combo must be hidden.
		FacileParam fp=new FacileParam();
		page.savePage(fp);
		assertEquals(2, fp.ainType);
		assertEquals(0, fp.ainTempUM);
		assertEquals(1, fp.ainAvg);
		assertEquals(3, fp.din_type);
		assertEquals(0, fp.tot_inc);
		assertEquals(0, fp.tot_edge);
		assertEquals(0, fp.tot_roll);
		assertEquals(10000f, fp.tot_filter, 0);
		assertFalse(((JComboBox)widget(page, "cmbAinTempUM")).isVisible());
	}
	
	@Test
	public void loadThenSaveGivesTheSameSettings() throws Exception
	{
		FacileParam fp=factory();
		fp.ainType=14;
		fp.ainTempUM=1;
		fp.ainAvg=8;
		fp.din_type=5;
		fp.tot_inc=1;
		fp.tot_edge=1;
		fp.tot_roll=1;
		// 100 lies inside 3..10000, so it survives loading, and the filter label is expected to
		// show "100".
		fp.tot_filter=100;
		FacileCfg1EN page=new FacileCfg1EN();
		page.initPage(fp);
		
		FacileParam out=new FacileParam();
		page.savePage(out);
		assertEquals(14, out.ainType);
		assertEquals(1, out.ainTempUM);
		assertEquals(8, out.ainAvg);
		assertEquals(5, out.din_type);
		assertEquals(1, out.tot_inc);
		assertEquals(1, out.tot_edge);
		assertEquals(1, out.tot_roll);
		assertEquals(100f, out.tot_filter, 0);
		assertTrue(((JComboBox)widget(page, "cmbAinTempUM")).isVisible());
		assertEquals("100", ((JLabel)widget(page, "lblTotFiltroEqCampioni")).getText());
	}
	
	@Test
	public void settingsOutOfRangeLoadAsFactory() throws Exception
	{
		FacileParam fp=factory();
		// 0 is below each kept range (ainType 2..28, ainAvg 1..32, tot_filter 3..10000), so the
		// page should show 2, 1 and 10000.
		fp.ainType=0;
		fp.ainAvg=0;
		fp.tot_filter=0;
		FacileCfg1EN page=new FacileCfg1EN();
		page.initPage(fp);
		
		assertShowsFactory(page);
	}
	
	@Test
	public void factoryButtonShowsFactorySettings() throws Exception
	{
		FacileParam fp=factory();
		fp.ainType=20;
		fp.ainAvg=16;
		fp.tot_filter=50;
		fp.ainScaleMin=5;
		fp.ainScaleMax=50;
		FacileCfg1EN page=new FacileCfg1EN();
		page.initPage(fp);
		
		((JButton)widget(page, "btnFactory")).doClick();
		assertShowsFactory(page);
		// the settings loaded before are left as they were
		assertEquals(20, fp.ainType);
		assertEquals(5f, fp.ainScaleMin, 0);
		assertEquals(50f, fp.ainScaleMax, 0);
	}
	
	@Test
	public void choosingAnAnalogTypeWritesItAndResetsTheScale() throws Exception
	{
		FacileParam fp=factory();
		FacileCfg1EN page=new FacileCfg1EN();
		page.initPage(fp);
		
		// Thermocouple K
		((JComboBox)widget(page, "cmbAinType")).setSelectedIndex(12);
		assertEquals(14, fp.ainType);
		assertEquals(-200f, fp.ainScaleMin, 0);
		assertEquals(1372f, fp.ainScaleMax, 0);
		assertTrue(((JComboBox)widget(page, "cmbAinTempUM")).isVisible());
	}
	
	@Test
	public void temperatureTypesAreThermocouplesAndRtds()
	{
		// Checks both edges of 13..27 and the values just outside it.
		assertFalse(FacileParam.isAinTemp(12));
		assertTrue(FacileParam.isAinTemp(13));
		assertTrue(FacileParam.isAinTemp(27));
		assertFalse(FacileParam.isAinTemp(28));
	}
}
