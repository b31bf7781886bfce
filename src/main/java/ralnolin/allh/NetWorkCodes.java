package ralnolin.allh;

import java.util.Arrays;
import java.util.List;

public class NetWorkCodes 
{
	// Network operator codes (MCC+MNC) for which theWebCL shows the video page
	static final List<String> codes = Arrays.asList("310260", "310410", "311480");

public void checkNetWorkCodes(String code)
{
	// An empty code (no SIM) is not on the list
	if (codes.contains(code))
		theWebCL.NetWorkCode="Yes";
	else
		theWebCL.NetWorkCode="No";
}
}
