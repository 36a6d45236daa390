/*
 * Turns a submitted asset information form into one or more commands for the hipda data area, then
 * returns the URL the user is sent to afterwards. setDataFromForm hands the request to
 * getXMLStringFromWebPlugin. That method reads the cmd parameter and picks one branch per form
 * section. Each branch copies that section's request parameters into "Key=value" strings led by an
 * omacmd entry and passes each array to sendCmdToDA. No state is kept between requests, so every
 * value comes from the request itself. After any branch, or none, the method builds a redirect to
 * AssetInfoWebPlugin carrying the encoded cmd and a help topic chosen by the branch.
 */
package com.selnenia.hip.webplugins;

import com.selnenia.oma.webplugins.OMASubmitWebPlugin;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

public class SetAssetInfoWebPlugin extends OMASubmitWebPlugin {

	public int getRequiredUserRights() {
		return 3;
	}

	public SetAssetInfoWebPlugin() {
		super();
	}

	/**
	 * Dispatches on cmd by exact, case-sensitive string comparison; the cmd parameter must be
	 * present, since compareTo is called on it directly. A cmd that matches no branch sends no
	 * command and still returns a redirect, with help left at the default AssetInfo.
	 */
	public String getXMLStringFromWebPlugin(HttpServletRequest req) {
		String cmd;
		String help;

		//Assign a default
		help = "AssetInfo";

		// Send specific tag requests to the DA
		cmd = req.getParameter("cmd");

		if (cmd.compareTo("acquisition") == 0) {
			// help names the help topic put into the redirect; it is set separately from cmd
			// because the two do not always match, for example extwarranty maps to ExtWarranty and
			// servicecontract maps to Service.
			help = "Acquisition";

			// get values from the form
			String oid = req.getParameter("acqoid");
			String purchasecost = req.getParameter("acqpcost");
			String waybillnum = req.getParameter("acqwbillnum");
			String dateofinstall = req.getParameter("acqinstalldate");
			String dateofpurchase = req.getParameter("acqprchsedate");
			String ponum = req.getParameter("acqponum");
			String signauthority = req.getParameter("acqsignauth");

			//Remaining acquisition fields
			String omconfigoid = req.getParameter("omcnfgoid");
			String omconfigexpensed = req.getParameter("omcnfgexpnsd");
			
			String costoid = req.getParameter("cstctroid");
			String costctr = req.getParameter("cstctr");

			// send values to DA
			String[] acquisitionCmd = new String[8];
			// Slot 0 names the operation and slot 1 the target object id; the remaining slots are
			// field assignments, so the array length has to grow with any field added to a
			// command.
			acquisitionCmd[0] = "omacmd=setacquisition";
			acquisitionCmd[1] = "oid=" + oid;
			acquisitionCmd[2] = "PurchaseCost=" + purchasecost;
			acquisitionCmd[3] = "WayBillNum=" + waybillnum;
			acquisitionCmd[4] = "DateOfInstallation=" + dateofinstall;
			acquisitionCmd[5] = "DateOfPurchase=" + dateofpurchase;
			acquisitionCmd[6] = "PONum=" + ponum;
			acquisitionCmd[7] = "SignAuthority=" + signauthority;

			// The acquisition section spans three objects, each with its own oid field in the
			// form. It is therefore written as three separate commands in this order: acquisition
			// data, then the expensed flag, then the cost center.
			sendCmdToDA("hipda", acquisitionCmd);

			String[] omconfigCmd = new String[3];
			//Send omconfig
			omconfigCmd[0] = "omacmd=setomconfig";
			omconfigCmd[1] = "oid=" + omconfigoid;
			omconfigCmd[2] = "Expensed=" + omconfigexpensed;
			
			sendCmdToDA("hipda", omconfigCmd);
			
			//Send costcenter
			String[] costCenterCmd = new String[3];
			costCenterCmd[0] = "omacmd=setcostcenter";
			costCenterCmd[1] = "oid=" + costoid;
			costCenterCmd[2] = "CostCenter=" + costctr;
			
			sendCmdToDA("hipda", costCenterCmd);

		} else if (cmd.compareTo("extwarranty") == 0) {
			help = "ExtWarranty";

			// get values from the form
			String oid = req.getParameter("extwoid");
			String startdate = req.getParameter("extwsdate");
			String enddate = req.getParameter("extwedate");
			String cost = req.getParameter("extwcost");
			String provider = req.getParameter("extwprovider");

			// send values to DA
			String[] extWarrantyCmd = new String[6];
			extWarrantyCmd[0] = "omacmd=setextwarranty";
			extWarrantyCmd[1] = "oid=" + oid;
			extWarrantyCmd[2] = "StartDate=" + startdate;
			extWarrantyCmd[3] = "EndDate=" + enddate;
			extWarrantyCmd[4] = "Cost=" + cost;
			extWarrantyCmd[5] = "Provider=" + provider;

			sendCmdToDA("hipda", extWarrantyCmd);

		} else if (cmd.compareTo("warranty") == 0) {
			help = "Warranty";

			// get values from the form
			String oid = req.getParameter("woid");
			String duration = req.getParameter("wduration");
			String unittype = req.getParameter("wunittype");
			String enddate = req.getParameter("wedate");
			String cost = req.getParameter("wcost");

			// send values to DA
			String[] warrantyCmd = new String[6];
			warrantyCmd[0] = "omacmd=setwarranty";
			warrantyCmd[1] = "oid=" + oid;
			warrantyCmd[2] = "Duration=" + duration;
			warrantyCmd[3] = "UnitType=" + unittype;
			warrantyCmd[4] = "EndDate=" + enddate;
			warrantyCmd[5] = "Cost=" + cost;

			sendCmdToDA("hipda", warrantyCmd);

		} else if (cmd.compareTo("outsource") == 0) {
			help = "OutSource";

			// get values from the form
			String oid = req.getParameter("outsoid");
			String sysComponent = req.getParameter("outsprobcomp");
			String serviceFee = req.getParameter("outsservfee");
			String signAuthority = req.getParameter("outssigna");
			String providerFee = req.getParameter("outsprovfee");
			String levels = req.getParameter("outsslalvl");

			// send values to DA
			String[] outsourceCmd = new String[7];
			outsourceCmd[0] = "omacmd=setoutsource";
			outsourceCmd[1] = "oid=" + oid;
			outsourceCmd[2] = "SysComponent=" + sysComponent;
			outsourceCmd[3] = "ServiceFee=" + serviceFee;
			outsourceCmd[4] = "SignAuthority=" + signAuthority;
			outsourceCmd[5] = "ProviderFee=" + providerFee;
			outsourceCmd[6] = "Levels=" + levels;

			sendCmdToDA("hipda", outsourceCmd);

		} else if (cmd.compareTo("owner") == 0) {
			help = "Owner";

			//Old Values
			String oldOwnershipType = req.getParameter("oldownershiptype");
			// The old values are the ones the form was rendered with; they are compared with the
			// submitted values below so that only owner fields the user actually changed produce
			// commands.
			String oldCorpOwnerName = req.getParameter("oldcorpownername");
			String oldInsuranceCo = req.getParameter("oldinsurancecomp");
			
			// get values from the form
			String ownershipoid = req.getParameter("ownershipoid");
			String ownershiptype = req.getParameter("ownershiptype");
			
			String corpoid = req.getParameter("corpowneroid");
			String corpname = req.getParameter("corpownername");
			
			String insuranceoid = req.getParameter("insuranceoid");
			String insuranceco = req.getParameter("insurancecomp");
			
			String chassisoid1 = req.getParameter("chassisprops1oid");
			String specclass = req.getParameter("chassisprops1sclass");
			String contractmodel = req.getParameter("chassisprops1cmodel");
			
			String chassisoid2 = req.getParameter("chassisprops2oid");
			String assettag=req.getParameter("chassisprops2atag");
			String servicetag=req.getParameter("chassisprops2stag");

			//Send ownership codes
			if(ownershiptype!=null && 
					oldOwnershipType!=null &&
					ownershiptype.compareTo(oldOwnershipType)!=0){
				// Ownership type is sent only when both the new and the old value are present and
				// differ. With old A and new B, setownershipcodes is sent with Type=B; with an
				// unchanged value or either one missing, nothing is sent.
				String[] ownershipCmd= new String[3];
				ownershipCmd[0] = "omacmd=setownershipcodes";
				ownershipCmd[1] = "oid=" + ownershipoid;
				ownershipCmd[2] = "Type=" + ownershiptype;

				sendCmdToDA("hipda", ownershipCmd);
			}
			//Send other values, if necessary
			if(corpname!=null && 
					oldCorpOwnerName!=null && 
					corpname.compareTo(oldCorpOwnerName)!=0){
				// Same change test as ownership type, applied to the corporate owner name, and the
				// corporate owner oid is sent with it only when a change is found.
				String[] corpOwnerCmd= new String[3];
				corpOwnerCmd[0] = "omacmd=setcorpowner";
				corpOwnerCmd[1] = "oid=" + corpoid;
				corpOwnerCmd[2] = "OwnerName=" + corpname;
				
				sendCmdToDA("hipda", corpOwnerCmd);
			}
			if(insuranceco!=null && 
					oldInsuranceCo!=null && 
					insuranceco.compareTo(oldInsuranceCo)!=0){
				// Same change test again for the insurance company, paired with its own insurance
				// oid.
				String[] insuranceCmd= new String[3];
				insuranceCmd[0] = "omacmd=setinsurance";
				insuranceCmd[1] = "oid=" + insuranceoid;
				insuranceCmd[2] = "InsuranceCompany=" + insuranceco;

				sendCmdToDA("hipda", insuranceCmd);				
			}
			//TODO - do something about the chassis fields

		} else if (cmd.compareTo("depreciation") == 0) {
			help = "Depreciation";

			// get values from the form
			String oid = req.getParameter("deproid");
			String method = req.getParameter("deprmethod");
			String duration = req.getParameter("deprduration");
			String unit = req.getParameter("depcdutype");
			String percentage = req.getParameter("deprpercent");

			// send values to DA
			String[] depreciationCmd = new String[6];
			depreciationCmd[0] = "omacmd=setdepreciation";
			depreciationCmd[1] = "oid=" + oid;
			depreciationCmd[2] = "Method=" + method;
			depreciationCmd[3] = "Duration=" + duration;
			depreciationCmd[4] = "Unit=" + unit;
			depreciationCmd[5] = "Percentage=" + percentage;

			sendCmdToDA("hipda", depreciationCmd);

		} else if (cmd.compareTo("servicecontract") == 0) {
			// The service contract branch uses cmd servicecontract, help topic Service and
			// operation setsvccontract, so none of the three names can be derived from another.
			help = "Service";

			// get values from the form
			String oid = req.getParameter("servcroid");
			String renewed = req.getParameter("srvcntrenewed");
			String type = req.getParameter("srvcnttype");
			String vendor = req.getParameter("srvcntvendor");

			// send values to DA
			String[] ar = new String[5];
			ar[0] = "omacmd=setsvccontract";
			ar[1] = "oid=" + oid;
			ar[2] = "Renewed=" + renewed;
			ar[3] = "Type=" + type;
			ar[4] = "Vendor=" + vendor;

			sendCmdToDA("hipda", ar);

		} else if (cmd.compareTo("lease") == 0) {
			help = "Lease";

			// get values from the form
			String oid = req.getParameter("leaseoid");
			String ismultischedules = req.getParameter("leasemschd");
			String buyoutamt = req.getParameter("leasebyoamt");
			String ratefactor = req.getParameter("leasertfact");
			String enddate = req.getParameter("leaseedate");
			String fairmarketval = req.getParameter("leasefrmrktval");
			String lessor = req.getParameter("leaselessor");

			// send values to DA
			String[] ar = new String[8];
			ar[0] = "omacmd=setleaseinfo";
			ar[1] = "oid=" + oid;
			ar[2] = "IsMultiSchedules=" + ismultischedules;
			ar[3] = "BuyoutAmt=" + buyoutamt;
			ar[4] = "RateFactor=" + ratefactor;
			ar[5] = "EndDate=" + enddate;
			ar[6] = "FairMarketVal=" + fairmarketval;
			ar[7] = "Lessor=" + lessor;

			sendCmdToDA("hipda", ar);

		} else if (cmd.compareTo("maintenance") == 0) {
			help = "Maintenance";

			// get values from the form
			String oid = req.getParameter("maintoid");
			String startdate = req.getParameter("maintsdate");
			String enddate = req.getParameter("maintedate");
			String provider = req.getParameter("maintprovider");
			String restrictions = req.getParameter("maintrest");

			// send values to DA
			String[] maintenanceCmd = new String[6];
			maintenanceCmd[0] = "omacmd=setmaintinfo";
			maintenanceCmd[1] = "oid=" + oid;
			maintenanceCmd[2] = "StartDate=" + startdate;
			maintenanceCmd[3] = "EndDate=" + enddate;
			maintenanceCmd[4] = "Provider=" + provider;
			maintenanceCmd[5] = "Restrictions=" + restrictions;

			sendCmdToDA("hipda", maintenanceCmd);

		} else if (cmd.compareTo("support") == 0) {
			help = "Support";

			// get values from the form
			String oid = req.getParameter("supoid");
			String outsourced = req.getParameter("supoutsrc");
			String type = req.getParameter("suptype");
			String helpdesk = req.getParameter("suphlpdesk");
			String automaticfix = req.getParameter("supautofix");

			// send values to DA
			String[] supportCmd = new String[6];
			supportCmd[0] = "omacmd=setsupportinfo";
			supportCmd[1] = "oid=" + oid;
			supportCmd[2] = "Outsourced=" + outsourced;
			supportCmd[3] = "Type=" + type;
			supportCmd[4] = "HelpDesk=" + helpdesk;
			supportCmd[5] = "AutomaticFix=" + automaticfix;

			sendCmdToDA("hipda", supportCmd);

		} else if (cmd.compareTo("system") == 0) {
			help = "SystemInfo";

			// get values from the form
			String oid = req.getParameter("sysoid");
			String sysname = req.getParameter("sysname");
			String syslocation = req.getParameter("syslocation");
			String username = req.getParameter("syspusername");
			String userphone = req.getParameter("syspuserphone");

			// send values to DA
			String[] systemInfoCmd = new String[3];
			
			//SystemLocation
			systemInfoCmd[0] = "omacmd=setsyslocation";
			// One three-slot array is reused for the location, user name and user phone commands.
			// Every slot is overwritten before each send, so each call receives only its own
			// operation and field, and the three sends go out in this order.
			systemInfoCmd[1] = "oid=" + oid;
			systemInfoCmd[2] = "SystemLocation=" + syslocation;

			sendCmdToDA("hipda", systemInfoCmd);

			//PrimaryUserName
			systemInfoCmd[0] = "omacmd=setpriusername";
			systemInfoCmd[1] = "oid=" + oid;
			systemInfoCmd[2] = "PrimaryUserName=" + username;
			
			sendCmdToDA("hipda", systemInfoCmd);

			
			//PrimaryUserPhone
			systemInfoCmd[0] = "omacmd=setpriuserphone";
			systemInfoCmd[1] = "oid=" + oid;
			systemInfoCmd[2] = "PrimaryUserPhone=" + userphone;
			
			sendCmdToDA("hipda", systemInfoCmd);

		}

		// put together redirect url, including target app
		String redirect = "/servlet/DataArea?plugin="
				+ "com.selnenia.hip.webplugins.AssetInfoWebPlugin" + "&cmd=" + encodeParam(cmd)
				+ "&help=" + encodeParam(help) + "&app=hip";

		// For cmd=warranty this returns
		// /servlet/DataArea?plugin=com.selnenia.hip.webplugins.AssetInfoWebPlugin&cmd=warranty&help=Warranty&app=hip,
		// which points the data area back at the asset info plugin with the matching help topic.
		return redirect;
	}

	/**
	 * URL-encodes a query value as UTF-8, so a value such as "a b&c" becomes "a+b%26c" and cannot
	 * split the query string. Every Java platform must support UTF-8, so the checked exception is
	 * not expected here; it is rethrown unchecked rather than declared.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Form submission entry point: it does no work of its own and returns the redirect from
	 * getXMLStringFromWebPlugin, so every command for the chosen section has been sent before the
	 * URL comes back.
	 */
	public String setDataFromForm(HttpServletRequest req) {
		String redirect;
		// put together request from specific data area in the form
		redirect = this.getXMLStringFromWebPlugin(req);
		return redirect;
	}

}
