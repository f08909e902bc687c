import java.awt.Image;
import java.awt.Toolkit;
import java.util.ResourceBundle;

/**
 * Settings of the analog input and totalizer, with the rules that keep them in range, the
 * English strings and the logo that the configuration pages show.
 */
public class FacileParam 
{
	// full scale of each analog type, from ainType 2 (index 0) to ainType 28, in the type's own unit
	private static final float[] AIN_SCALE_MIN={0,0,1,0,-10,0,4,-20,0,-100,0,
			-210,-200,-50,-50,-200,250,-200,-200,-200,-200,-200,-200,-200,-60,-60,0};
	private static final float[] AIN_SCALE_MAX={10,5,5,1,10,20,20,20,100,100,100,
			1200,1372,1768,1768,400,1820,1000,1300,850,850,850,850,850,180,180,2000};
	
	public int ainType;
	public int ainTempUM;
	public int ainAvg;
	public int din_type;
	public int tot_inc;
	public int tot_edge;
	public int tot_roll;
	public float tot_filter;
	public float ainScaleMin;
	public float ainScaleMax;
	
	public static String loadLanguage(String key)
	{
		return ResourceBundle.getBundle("language").getString(key);
	}
	
	public static Image getApplicationLogo()
	{
		return Toolkit.getDefaultToolkit().getImage(FacileParam.class.getResource("/logo.png"));
	}
	
	/**
	 * Thermocouple and RTD types, which are read as a temperature.
	 */
	public static boolean isAinTemp(int ainType)
	{
		return ainType>=13 && ainType<=27;
	}
	
	public void setFactoryDefault()
	{
		ainType=2;
		ainTempUM=0;
		ainAvg=1;
		din_type=3;
		tot_inc=0;
		tot_edge=0;
		tot_roll=0;
		tot_filter=10000;
		resetScale();
	}
	
	/**
	 * Gives its factory value to each setting outside the range that its widget takes.
	 */
	public void validateParam()
	{
		if(ainType<2 || ainType>28)ainType=2;
		if(ainTempUM<0 || ainTempUM>1)ainTempUM=0;
		if(ainAvg<1 || ainAvg>32)ainAvg=1;
		if(din_type<0 || din_type>9)din_type=3;
		if(tot_inc<0 || tot_inc>1)tot_inc=0;
		if(tot_edge<0 || tot_edge>1)tot_edge=0;
		if(tot_roll<0 || tot_roll>1)tot_roll=0;
		if(tot_filter<3 || tot_filter>10000)tot_filter=10000;
	}
	
	/**
	 * Sets the scale to the full range of the current analog type.
	 */
	public void resetScale()
	{
		ainScaleMin=AIN_SCALE_MIN[ainType-2];
		ainScaleMax=AIN_SCALE_MAX[ainType-2];
	}
}
