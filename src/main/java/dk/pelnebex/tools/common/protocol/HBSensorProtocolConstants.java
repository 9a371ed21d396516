/*
 * Defines the numeric codes, sensor identifiers and part names used for the HB sensor protocol. As
 * an interface holding only constants, every field is implicitly public static final, so
 * implementing classes can use the names unqualified.
 */
package dk.pelnebex.tools.common.protocol;

/*
 * Constraints specific to HB sensors communication protocol.
 */
public interface HBSensorProtocolConstants {

	/**
	 * 0x0000 and 0x0F0F lie outside the 0x7000 and 0x80xx ranges used by the named sensor IDs
	 * below, so they never equal any of them.
	 */
	public static final int NoSensorID = 0x0000;
	public static final int AskSensorID = 0x0F0F;
	public static final int PayloadDataSize = 300;

	public static final int ProcapRF05_3W = 0x05;
	public static final int ProcapRF05_2W = 0x34;
	/**
	 * Each reply type is its request code plus one: RequestAll 0x21 pairs with MsgTypeAll 0x22,
	 * and RequestProcess 0x24 with MsgTypeProcessValues 0x25.
	 */
	public static final int RequestAll = 0x21;
	public static final int RequestProcess = 0x24;
	public static final int MsgTypeAll = 0x22;
	public static final int MsgTypeProcessValues = 0x25;

	public static final int MsgTypeBootload = 0xae;
	
	
	/**
	 * Thirty names in a fixed order, indexed 0 to 29; appending keeps existing indices, while
	 * inserting or reordering shifts them.
	 */
	public static final String[] HbxMechanicalParts  = {"HBX-ROD 3/4\\\" L160mm","HBX-ROD 3/4\\\" L300mm","HBX-ROD 1\" L300mm",
		"HBX-Inline DN25","HBX-Inline DN40","HBX-Inline DN50",
		"HBX-SS 3/8\"","HBX-SS 1/2\"","HBX-SS 5/8\"","HBX-SS 3/4\"","HBX-SS 7/8\"","HBX-SS 1 1/8\"",
		"HBX-ST DN25 1\"","HBX-ST DN40 1½\"","HBX-ST DN50 2\"","HBX-ST DN65 2½\"","HBX-ST DN80 3\"","HBX-ST DN100 4\"","HBX-ST DN150 6\"","HBX-ST DN200 8\"",
		"HBX-CU 3/8\"","HBX-CU 1/2\"","HBX-CU 5/8\"","HBX-CU 3/4\"","HBX-CU 7/8\"","HBX-CU 1 1/8\"",
		"HBX-ST DN125 5\"","HBX-ST DN32 1 1/4\"","HBX-Inline DN20","HBX-ST DN20 3/4\""
	};
	
	/**
	 * Most sensor IDs sit between 0x8000 and 0x80C0; HBGS_NH3SensorID at 0x7000 and
	 * UnknownSensorID at 0x8888 fall outside that span.
	 */
	public static final int HBOCSensorID = 0x8000;
	public static final int HBOC_MK2SensorID = 0x8001;

	public static final int HBDF_MK2SensorID = 0x8005;

	public static final int HBTSSensorID = 0x8010;
	public static final int HBCP_4SSensorID = 0x8011;
	public static final int HBSOQSensorID = 0x8012;
	public static final int HBDF_AO1SensorID = 0x8013;
	public static final int HBX_AO1SensorID = 0x8014;
	
	public static final int HBMSSensorID = 0x8020;
	public static final int HBLCSensorID = 0x8030;
	
	public static final int HBDXSensorID = 0x8040;
	public static final int HBLC_IP_SensorID = 0x8050;
	public static final int HBDXNewSensorID = 0x8060;
	public static final int HBDXFSSensorID = 0x8061;
	public static final int HBFSSensorID = 0x8062;
	public static final int HBCSSensorID = 0x8063;
	public static final int HBMFSensorID = 0x8064;
	//0x8070
	public static final int HBCPSensorID = 0x8070;
	
	public static final int HBDFSensorID = 0x8080;
	//0x8090
	public static final int HBLTWireSensorID = 0x8090;
	public static final int HBLTWireRayenSensorID = 0x8091;
	//0x80A0
	public static final int Procap05_3W_SensorID = 0x80A0;
	
	public static final int Procap05_2W_SensorID = 0x80A1;
	public static final int ProcapRF05_2W_HBX_SensorID = 0x80A2;
	public static final int ProcapRF05_2W_SWITCH_SensorID = 0x80A3;
	public static final int ProcapRF05_GFLW_SensorID = 0x80A4;
	public static final int HBIBSensorID = 0x80A5;
	
	public static final int HBGS_NH3SensorID = 0x7000;
	//0x80B0
	public static final int HBMD_LEDSensorID = 0x80B0;
	//0x80C0
	public static final int Unicap_SW_SensorID = 0x80C0;
	
	public static final int HBProductionSensorID = 0x8088;
	public static final int UnknownSensorID = 0x8888;
	
	public static final int ProcapRF03 = 0x03;
	public static final int ProcapRF04 = 0x04;
	/**
	 * ProcapRF05_MF and ProcapRF05_HBXMF both equal 0x3A, so an equality test cannot tell them
	 * apart and a switch cannot list both as separate case labels.
	 */
	public static final int ProcapRF05_MF = 0x3A;
	public static final int ProcapRF05_HBXMF = 0x3A;
	public static final int ProcapRF06 = 0x06;
	public static final int ProcapRF05GFLW = 0x07;
	public static final int UnicapMK2 = 0x08;
	public static final int UnicapMA = 0x09;
	
	

	/**
	 * An enum nested in an interface is implicitly public and static, so it is referenced as
	 * HBSensorProtocolConstants.zeroOrSpanType.
	 */
	enum zeroOrSpanType {
		zero, span
	};

	
	
}
