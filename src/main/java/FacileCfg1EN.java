/*
 * A fixed-layout Swing panel that edits the analog-input and digital-input/totaliser settings held
 * in a FacileParam. initPage copies an object's fields into the widgets and then keeps that object
 * as fpp, and savePage copies the widget values back into whichever object it is given. A change
 * of analog type is written into fpp at once and resets its scale, while the other fields reach an
 * object only through savePage. The initCfg flag makes the listeners ignore events raised while
 * widgets are being filled, and enableCheck, read through getEnableCheck, is cleared while the
 * panel rewrites its own widgets. The digital-input and totaliser widgets are created hidden, and
 * the factory button reloads the page from a new object set to factory defaults.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FacileCfg1EN extends JPanel 
{
	/**
	 * False until initPage has filled every widget; refreshPageAin and refreshPage return at once
	 * while it is false, so events from the constructor and from initPage's own setters do
	 * nothing.
	 */
	private boolean initCfg=false;
	/**
	 * The object passed to the most recent initPage, null before the first call; refreshPageAin
	 * writes the analog type into it directly.
	 */
	private FacileParam fpp;
	private FacileEventsInterface ev_handler;
	
	private JComboBox cmbAinType;
	private JButton btnFactory;
	private JLabel lblAinTempUM;
	private JLabel lblAinType;
	private JComboBox cmbAinTempUM;
	private JSpinner numAinAvg;
	private JLabel lblAinAvg;
	
	

	/**
	 * True when the panel is idle and false while initPage, refreshPage or defaultPage are
	 * rewriting widgets; exposed through getEnableCheck.
	 */
	private boolean enableCheck=false;
	private JComboBox cmbDinType;
	private JComboBox cmbTotInc;
	private JComboBox cmbTotEdge;
	private JComboBox cmbTotRoll;
	/**
	 * Holds a Float value, which savePage and refreshFilterTc cast back to Float.
	 */
	private JSpinner  numTotFiltro;
	private JLabel lblTotFiltroEqCampioni;
	
	/**
	 * Create the panel.
	 */
	public FacileCfg1EN() 
	{
		// With a null layout every child is placed by absolute bounds inside this 774 by 465 area.
		setBounds(new Rectangle(0, 0, 774, 465));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);
		
		numAinAvg = new JSpinner();
		// Integer model from 1 to 32 in steps of 1; savePage casts the value back to Integer.
		numAinAvg.setModel(new SpinnerNumberModel(new Integer(1), new Integer(1), new Integer(32), new Integer(1)));
		{
			// The editor's DecimalFormat is set to zero minimum fraction digits so the value
			// displays as a whole number.
			JSpinner.NumberEditor editor = (JSpinner.NumberEditor)numAinAvg.getEditor();
			DecimalFormat format = editor.getFormat();
		    format.setMinimumFractionDigits(0);
		}
		
		lblAinAvg=new JLabel(FacileParam.loadLanguage("lblsample"));
		lblAinAvg.setVerifyInputWhenFocusTarget(false);
		lblAinAvg.setRequestFocusEnabled(false);
		lblAinAvg.setHorizontalAlignment(SwingConstants.LEFT);
		lblAinAvg.setFocusable(false);
		lblAinAvg.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblAinAvg.setBounds(269, 216, 248, 20);
		add(lblAinAvg);
		numAinAvg.setFocusTraversalKeysEnabled(false);
		numAinAvg.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numAinAvg.setOpaque(false);
		numAinAvg.setBounds(269, 244, 122, 28);
		add(numAinAvg);
		
		btnFactory=new JButton(FacileParam.loadLanguage("btnFactory"));
		btnFactory.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent arg0) 
			{
				defaultPage();
			}
		});
		btnFactory.setHorizontalTextPosition(SwingConstants.CENTER);
		btnFactory.setFont(new Font("Tahoma", Font.BOLD, 18));
		btnFactory.setBounds(306, 370, 161, 52);
		add(btnFactory);
		
		cmbAinType = new JComboBox();
		// A selection change raises a deselect and a select event, so refreshPageAin runs twice
		// per change; both calls read the new index and write the same type.
		cmbAinType.addItemListener(new ItemListener() 
		{
			public void itemStateChanged(ItemEvent arg0) 
			{
				refreshPageAin();
			}
		});
		cmbAinType.setFont(new Font("Segoe UI", Font.BOLD, 16));
		// Twenty-seven entries; list index i stands for ainType i + 2, so the valid types run from
		// 2 to 28.
		cmbAinType.setModel(new DefaultComboBoxModel(new String[] {
				FacileParam.loadLanguage("cmbAinType1"),FacileParam.loadLanguage("cmbAinType2"), 
				FacileParam.loadLanguage("cmbAinType3"),FacileParam.loadLanguage("cmbAinType4"), 
				FacileParam.loadLanguage("cmbAinType5"),FacileParam.loadLanguage("cmbAinType6"), 
				FacileParam.loadLanguage("cmbAinType7"),FacileParam.loadLanguage("cmbAinType8"), 
				FacileParam.loadLanguage("cmbAinType9"),FacileParam.loadLanguage("cmbAinType10"), 
				FacileParam.loadLanguage("cmbAinType11"),FacileParam.loadLanguage("cmbAinType12"), 
				FacileParam.loadLanguage("cmbAinType13"),FacileParam.loadLanguage("cmbAinType14"), 
				FacileParam.loadLanguage("cmbAinType15"),FacileParam.loadLanguage("cmbAinType16"), 
				FacileParam.loadLanguage("cmbAinType17"),FacileParam.loadLanguage("cmbAinType18"), 
				FacileParam.loadLanguage("cmbAinType19"),FacileParam.loadLanguage("cmbAinType20"), 
				FacileParam.loadLanguage("cmbAinType21"),FacileParam.loadLanguage("cmbAinType22"), 
				FacileParam.loadLanguage("cmbAinType23"),FacileParam.loadLanguage("cmbAinType24"), 
				FacileParam.loadLanguage("cmbAinType25"),FacileParam.loadLanguage("cmbAinType26"), 
				FacileParam.loadLanguage("cmbAinType27")

		}));
		// Any item event raised here is ignored because initCfg is still false.
		cmbAinType.setSelectedIndex(0);
		cmbAinType.setBounds(269, 117, 231, 22);
		add(cmbAinType);
		
		lblAinType=new JLabel(FacileParam.loadLanguage("lblaninput"));
		lblAinType.setVerifyInputWhenFocusTarget(false);
		lblAinType.setRequestFocusEnabled(false);
		lblAinType.setHorizontalAlignment(SwingConstants.LEFT);
		lblAinType.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblAinType.setFocusable(false);
		lblAinType.setBounds(271, 86, 231, 20);
		add(lblAinType);
		
		lblAinTempUM = new JLabel(FacileParam.loadLanguage("lblAinTempUM"));
		lblAinTempUM.setVerifyInputWhenFocusTarget(false);
		lblAinTempUM.setRequestFocusEnabled(false);
		lblAinTempUM.setHorizontalAlignment(SwingConstants.LEFT);
		lblAinTempUM.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblAinTempUM.setFocusable(false);
		lblAinTempUM.setBounds(269, 156, 248, 20);
		add(lblAinTempUM);
		
		cmbAinTempUM = new JComboBox();
		// The selected index is stored unchanged as ainTempUM, so only 0 and 1 are possible.
		cmbAinTempUM.setModel(new DefaultComboBoxModel(new String[] {				
				FacileParam.loadLanguage("cmbAinTempUM1"),
				FacileParam.loadLanguage("cmbAinTempUM2")				
		}));
		cmbAinTempUM.setSelectedIndex(0);
		cmbAinTempUM.setFont(new Font("Segoe UI", Font.BOLD, 16));
		cmbAinTempUM.setBounds(269, 185, 69, 22);
		add(cmbAinTempUM);
		
		// Set true partway through construction; nothing later in the constructor clears it.
		enableCheck=true;
		
		cmbDinType = new JComboBox();
		// Created hidden, yet initPage still loads its index and savePage still stores it.
		cmbDinType.setVisible(false);
		cmbDinType.setModel(new DefaultComboBoxModel(new String[] {
				FacileParam.loadLanguage("cmbDinType1"),
				FacileParam.loadLanguage("cmbDinType2"), 
				FacileParam.loadLanguage("cmbDinType3"),
				FacileParam.loadLanguage("cmbDinType4"),
				FacileParam.loadLanguage("cmbDinType5"),
				FacileParam.loadLanguage("cmbDinType6"),
				FacileParam.loadLanguage("cmbDinType7"),
				FacileParam.loadLanguage("cmbDinType8"),
				FacileParam.loadLanguage("cmbDinType9"),
				FacileParam.loadLanguage("cmbDinType10")				
		}));
		// Index 3 is shown only until initPage replaces it with din_type.
		cmbDinType.setSelectedIndex(3);
		cmbDinType.setFont(new Font("Segoe UI", Font.BOLD, 16));
		cmbDinType.setBounds(413, 115, 231, 22);
		add(cmbDinType);
		JLabel lblIngressoDigitale = new JLabel(FacileParam.loadLanguage("lblIngressoDigitale"));
		lblIngressoDigitale.setVisible(false);
		lblIngressoDigitale.setVerifyInputWhenFocusTarget(false);
		lblIngressoDigitale.setRequestFocusEnabled(false);
		lblIngressoDigitale.setHorizontalAlignment(SwingConstants.LEFT);
		lblIngressoDigitale.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblIngressoDigitale.setFocusable(false);
		lblIngressoDigitale.setBounds(413, 86, 231, 20);
		add(lblIngressoDigitale);
		
		cmbTotInc = new JComboBox();
		cmbTotInc.setVisible(false);
		cmbTotInc.setModel(new DefaultComboBoxModel(new String[] {
			FacileParam.loadLanguage("cmbTotInc1"), 
			FacileParam.loadLanguage("cmbTotInc2")
		}));
		cmbTotInc.setSelectedIndex(0);
		cmbTotInc.setFont(new Font("Segoe UI", Font.BOLD, 16));
		cmbTotInc.setBounds(413, 183, 231, 22);
		add(cmbTotInc);
		JLabel lblTotalizzatore = new JLabel(FacileParam.loadLanguage("lblTotalizzatore"));
		lblTotalizzatore.setVisible(false);
		lblTotalizzatore.setVerifyInputWhenFocusTarget(false);
		lblTotalizzatore.setRequestFocusEnabled(false);
		lblTotalizzatore.setHorizontalAlignment(SwingConstants.LEFT);
		lblTotalizzatore.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblTotalizzatore.setFocusable(false);
		lblTotalizzatore.setBounds(413, 154, 248, 20);
		add(lblTotalizzatore);		
		cmbTotEdge = new JComboBox();
		cmbTotEdge.setVisible(false);
		cmbTotEdge.setModel(new DefaultComboBoxModel(new String[] {
				FacileParam.loadLanguage("cmbTotEdge1"),
				FacileParam.loadLanguage("cmbTotEdge2")				
		}));
		
		cmbTotEdge.setSelectedIndex(0);
		cmbTotEdge.setFont(new Font("Segoe UI", Font.BOLD, 16));
		cmbTotEdge.setBounds(413, 216, 231, 22);
		add(cmbTotEdge);
		
		cmbTotRoll = new JComboBox();
		cmbTotRoll.setVisible(false);
		cmbTotRoll.setModel(new DefaultComboBoxModel(new String[] {
				FacileParam.loadLanguage("cmbTotRoll1"), 
				FacileParam.loadLanguage("cmbTotRoll2")
		}));
		cmbTotRoll.setSelectedIndex(0);
		cmbTotRoll.setFont(new Font("Segoe UI", Font.BOLD, 16));
		cmbTotRoll.setBounds(413, 249, 231, 22);
		add(cmbTotRoll);
		
		numTotFiltro = new JSpinner();
		numTotFiltro.setVisible(false);
		// Filter changes go through refreshPage, which recomputes the equivalent-samples label
		// once initCfg is true.
		numTotFiltro.addChangeListener(new ChangeListener() 
		{
			public void stateChanged(ChangeEvent arg0) 
			{
				refreshPage();
			}
		});
		// Float model from 3 to 10000 in steps of 1, starting at 10000; the minimum of 3 keeps the
		// divisor in refreshFilterTc above zero.
		numTotFiltro.setModel(new SpinnerNumberModel(new Float(10000), new Float(3), new Float(10000), new Float(1)));
		numTotFiltro.setOpaque(false);
		numTotFiltro.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numTotFiltro.setFocusTraversalKeysEnabled(false);
		numTotFiltro.setBounds(562, 306, 82, 28);
		add(numTotFiltro);
		JLabel lblNumCampioniEquivalente = new JLabel(FacileParam.loadLanguage("lblNumCampioniEquivalente"));
		lblNumCampioniEquivalente.setVisible(false);
		lblNumCampioniEquivalente.setVerifyInputWhenFocusTarget(false);
		lblNumCampioniEquivalente.setRequestFocusEnabled(false);
		lblNumCampioniEquivalente.setHorizontalAlignment(SwingConstants.LEFT);
		lblNumCampioniEquivalente.setFont(new Font("Tahoma", Font.BOLD, 10));
		lblNumCampioniEquivalente.setFocusable(false);
		lblNumCampioniEquivalente.setBounds(413, 317, 174, 20);
		add(lblNumCampioniEquivalente);
		JLabel lblFiltrohz = new JLabel(FacileParam.loadLanguage("lblFiltrohz"));
		lblFiltrohz.setVisible(false);
		lblFiltrohz.setVerifyInputWhenFocusTarget(false);
		lblFiltrohz.setRequestFocusEnabled(false);
		lblFiltrohz.setHorizontalAlignment(SwingConstants.LEFT);
		lblFiltrohz.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblFiltrohz.setFocusable(false);
		lblFiltrohz.setBounds(413, 282, 146, 77);
		add(lblFiltrohz);
		
		// The text "10000" stays until refreshFilterTc first runs from initPage; at a filter of
		// 10000 it becomes 1.
		lblTotFiltroEqCampioni = new JLabel("10000");
		lblTotFiltroEqCampioni.setVisible(false);
		lblTotFiltroEqCampioni.setVerifyInputWhenFocusTarget(false);
		lblTotFiltroEqCampioni.setRequestFocusEnabled(false);
		lblTotFiltroEqCampioni.setHorizontalAlignment(SwingConstants.LEFT);
		lblTotFiltroEqCampioni.setFont(new Font("Tahoma", Font.BOLD, 10));
		lblTotFiltroEqCampioni.setFocusable(false);
		lblTotFiltroEqCampioni.setBounds(586, 317, 58, 20);
		add(lblTotFiltroEqCampioni);
		
		JLabel lblTempoDiCampionamento = new JLabel(FacileParam.loadLanguage("lblTempoDiCampionamento"));
		lblTempoDiCampionamento.setVerifyInputWhenFocusTarget(false);
		lblTempoDiCampionamento.setRequestFocusEnabled(false);
		lblTempoDiCampionamento.setHorizontalAlignment(SwingConstants.LEFT);
		lblTempoDiCampionamento.setFont(new Font("Tahoma", Font.BOLD, 10));
		lblTempoDiCampionamento.setFocusable(false);
		lblTempoDiCampionamento.setBounds(269, 283, 231, 20);
		add(lblTempoDiCampionamento);
		
		// Added last with bounds covering the whole panel, so in Swing's painting order it lies
		// beneath every control added before it.
		JLabel lblLogo = new JLabel(new ImageIcon(FacileParam.getApplicationLogo()));
		lblLogo.setHorizontalAlignment(SwingConstants.LEFT);
		lblLogo.setVerticalAlignment(SwingConstants.TOP);
		lblLogo.setBounds(0, 0, 774, 465);
		add(lblLogo);
	}
	
	public void setFacileEventHandler(FacileEventsInterface evh)
	{
		ev_handler=evh;
	}
	
	/**
	 * Lets callers tell a user edit from the panel's own widget updates.
	 */
	protected boolean getEnableCheck()
	{
		return enableCheck;
	}
	
	/**
	 * Loads fp into the widgets and makes it the object that later analog-type changes write into.
	 */
	public void initPage(FacileParam fp)
	{
		initCfg=false;
		enableCheck=false;
		
		// Called before any field is used as an index, because setSelectedIndex throws
		// IllegalArgumentException for an index outside -1 to size - 1.
		fp.validateParam();
		// combo index 0 corresponds to analog input type 2
		cmbAinType.setSelectedIndex(fp.ainType-2);		
		// The value is used directly as the list index.
		cmbAinTempUM.setSelectedIndex(fp.ainTempUM);
		// Visibility is derived from fp here because refreshPage would return early while initCfg
		// is false.
		if(FacileParam.isAinTemp(fp.ainType))
		{
			lblAinTempUM.setVisible(true);
			cmbAinTempUM.setVisible(true);
		}
		else
		{
			lblAinTempUM.setVisible(false);
			cmbAinTempUM.setVisible(false);
		}
		
		// Wrapped as Integer to match the spinner's Integer model.
		numAinAvg.setValue(new Integer(fp.ainAvg));

		cmbDinType.setSelectedIndex(fp.din_type);
		cmbTotInc.setSelectedIndex(fp.tot_inc);
		cmbTotEdge.setSelectedIndex(fp.tot_edge);
		cmbTotRoll.setSelectedIndex(fp.tot_roll);
		// Wrapped as Float so the cast in savePage and refreshFilterTc succeeds; an Integer here
		// would cause a ClassCastException there.
		numTotFiltro.setValue(new Float(fp.tot_filter));

		// Called directly because the spinner's listener goes through refreshPage, which is still
		// blocked by initCfg.
		refreshFilterTc();

		// initCfg and fpp are set only after all widgets hold fp's values. Listener events raised
		// above are ignored, so they never reach a null fpp or the previously loaded object.
		initCfg=true;
		fpp=fp;
		enableCheck=true;
	}
	
	/**
	 * The inverse of initPage: it adds 2 back to the analog index and copies the other indices and
	 * values unchanged; no validation is done here.
	 */
	public void savePage(FacileParam fp)
	{
		fp.ainType=cmbAinType.getSelectedIndex()+2;
		fp.ainTempUM=cmbAinTempUM.getSelectedIndex();
		fp.ainAvg=((Integer)numAinAvg.getValue()).intValue();
		fp.din_type=cmbDinType.getSelectedIndex();
		fp.tot_inc=cmbTotInc.getSelectedIndex();
		fp.tot_edge=cmbTotEdge.getSelectedIndex();
		fp.tot_roll=cmbTotRoll.getSelectedIndex();
		fp.tot_filter=((Float)numTotFiltro.getValue()).floatValue();
	}
	private void refreshFilterTc()

	{
		// Filter value in hertz; the spinner keeps it between 3 and 10000.
		float f=((Float)numTotFiltro.getValue()).floatValue();
		
		// equivalent number of samples for the filter frequency
		f=20000/f;
		// The cast truncates toward zero, so 200 becomes 100 and 6666.67 / 2 = 3333.33 becomes
		// 3333.
		int nc=(int)(f/2);
		
		lblTotFiltroEqCampioni.setText(String.format("%d",nc));
	}
	/**
	 * Runs on every analog type selection once the page is initialised. It writes the new type
	 * straight into fpp and resets its scale, so changing the type discards the current scale
	 * settings, then refreshes the page for the new type.
	 */
	private void refreshPageAin()
	{
		
		// Returns during construction and during initPage, when fpp may be null or not yet the
		// loaded object.
		if(!initCfg)return;
		
		// Same offset as savePage: index 0 means type 2.
		fpp.ainType=cmbAinType.getSelectedIndex()+2;
		fpp.resetScale();
		refreshPage();
	}
	/**
	 * Triggered by changes to the analog type and the filter spinner. It re-derives the
	 * temperature-unit visibility and the equivalent-sample label from the widgets, not from fpp.
	 */
	private void refreshPage()
	{
		
		if(!initCfg)return;
		
		enableCheck=false;
		
		// Reads the type from the combo box with the same +2 offset, so the result holds before
		// savePage has run.
		if(FacileParam.isAinTemp(cmbAinType.getSelectedIndex()+2))
		{
			lblAinTempUM.setVisible(true);
			cmbAinTempUM.setVisible(true);
		}
		else
		{
			lblAinTempUM.setVisible(false);
			cmbAinTempUM.setVisible(false);
		}
		
		
		refreshFilterTc();
		enableCheck=true;
	}
	
	/**
	 * Loads factory defaults into the widgets only; they reach a caller's object when savePage is
	 * called with it.
	 */
	private void defaultPage()
	{
		enableCheck=false;
		FacileParam fp=new FacileParam();
		
		fp.setFactoryDefault();
		// initPage replaces fpp with this new object, so later analog-type changes write into it
		// rather than into the object loaded before.
		initPage(fp);
		// initPage has already set enableCheck back to true; this repeats it.
		enableCheck=true;
	}
	
}
