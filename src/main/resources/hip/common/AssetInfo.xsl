<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:variable name="s">/servlet/SubmitForm?plugin=com.selnenia.hip.webplugins.SetAssetInfoWebPlugin</xsl:variable>
  <xsl:template match="/">
    <html><body>
      <h1>Asset Information</h1>
      <xsl:variable name="a" select="/AssetInfo"/>
      <form method="post" action="{$s}"><h2>Acquisition</h2><input type="hidden" name="cmd" value="acquisition"/>
        <table><xsl:for-each select="$a/Acquisition"><input type="hidden" name="acqoid" value="{@oid}"/>
          <tr><td>Purchase cost</td><td><input name="acqpcost" value="{PurchaseCost}"/></td></tr>
          <tr><td>Waybill number</td><td><input name="acqwbillnum" value="{WayBillNum}"/></td></tr>
          <tr><td>Installation date</td><td><input name="acqinstalldate" value="{DateOfInstallation}"/></td></tr>
          <tr><td>Purchase date</td><td><input name="acqprchsedate" value="{DateOfPurchase}"/></td></tr>
          <tr><td>Purchase order number</td><td><input name="acqponum" value="{PONum}"/></td></tr>
          <tr><td>Signing authority</td><td><input name="acqsignauth" value="{SignAuthority}"/></td></tr></xsl:for-each>
          <xsl:for-each select="$a/OMConfig"><input type="hidden" name="omcnfgoid" value="{@oid}"/>
          <tr><td>Expensed</td><td><input name="omcnfgexpnsd" value="{Expensed}"/></td></tr></xsl:for-each>
          <xsl:for-each select="$a/CostCenter"><input type="hidden" name="cstctroid" value="{@oid}"/>
          <tr><td>Cost center</td><td><input name="cstctr" value="{CostCenter}"/></td></tr></xsl:for-each>
        </table><input type="submit" value="Apply"/></form>
      <form method="post" action="{$s}"><h2>Depreciation</h2><input type="hidden" name="cmd" value="depreciation"/>
        <table><xsl:for-each select="$a/Depreciation"><input type="hidden" name="deproid" value="{@oid}"/>
          <tr><td>Method</td><td><input name="deprmethod" value="{Method}"/></td></tr>
          <tr><td>Duration</td><td><input name="deprduration" value="{Duration}"/></td></tr>
          <tr><td>Unit</td><td><input name="depcdutype" value="{Unit}"/></td></tr>
          <tr><td>Percentage</td><td><input name="deprpercent" value="{Percentage}"/></td></tr></xsl:for-each>
        </table><input type="submit" value="Apply"/></form>
      <form method="post" action="{$s}"><h2>Extended Warranty</h2><input type="hidden" name="cmd" value="extwarranty"/>
        <table><xsl:for-each select="$a/ExtWarranty"><input type="hidden" name="extwoid" value="{@oid}"/>
          <tr><td>Start date</td><td><input name="extwsdate" value="{StartDate}"/></td></tr>
          <tr><td>End date</td><td><input name="extwedate" value="{EndDate}"/></td></tr>
          <tr><td>Cost</td><td><input name="extwcost" value="{Cost}"/></td></tr>
          <tr><td>Provider</td><td><input name="extwprovider" value="{Provider}"/></td></tr></xsl:for-each>
        </table><input type="submit" value="Apply"/></form>
      <form method="post" action="{$s}"><h2>Lease</h2><input type="hidden" name="cmd" value="lease"/>
        <table><xsl:for-each select="$a/Lease"><input type="hidden" name="leaseoid" value="{@oid}"/>
          <tr><td>Multiple schedules</td><td><input name="leasemschd" value="{IsMultiSchedules}"/></td></tr>
          <tr><td>Buyout amount</td><td><input name="leasebyoamt" value="{BuyoutAmt}"/></td></tr>
          <tr><td>Rate factor</td><td><input name="leasertfact" value="{RateFactor}"/></td></tr>
          <tr><td>End date</td><td><input name="leaseedate" value="{EndDate}"/></td></tr>
          <tr><td>Fair market value</td><td><input name="leasefrmrktval" value="{FairMarketVal}"/></td></tr>
          <tr><td>Lessor</td><td><input name="leaselessor" value="{Lessor}"/></td></tr></xsl:for-each>
        </table><input type="submit" value="Apply"/></form>
      <form method="post" action="{$s}"><h2>Maintenance</h2><input type="hidden" name="cmd" value="maintenance"/>
        <table><xsl:for-each select="$a/Maintenance"><input type="hidden" name="maintoid" value="{@oid}"/>
          <tr><td>Start date</td><td><input name="maintsdate" value="{StartDate}"/></td></tr>
          <tr><td>End date</td><td><input name="maintedate" value="{EndDate}"/></td></tr>
          <tr><td>Provider</td><td><input name="maintprovider" value="{Provider}"/></td></tr>
          <tr><td>Restrictions</td><td><input name="maintrest" value="{Restrictions}"/></td></tr></xsl:for-each>
        </table><input type="submit" value="Apply"/></form>
      <form method="post" action="{$s}"><h2>Outsourcing</h2><input type="hidden" name="cmd" value="outsource"/>
        <table><xsl:for-each select="$a/Outsource"><input type="hidden" name="outsoid" value="{@oid}"/>
          <tr><td>Problem component</td><td><input name="outsprobcomp" value="{SysComponent}"/></td></tr>
          <tr><td>Service fee</td><td><input name="outsservfee" value="{ServiceFee}"/></td></tr>
          <tr><td>Signing authority</td><td><input name="outssigna" value="{SignAuthority}"/></td></tr>
          <tr><td>Provider fee</td><td><input name="outsprovfee" value="{ProviderFee}"/></td></tr>
          <tr><td>Service level</td><td><input name="outsslalvl" value="{Levels}"/></td></tr></xsl:for-each>
        </table><input type="submit" value="Apply"/></form>
      <form method="post" action="{$s}"><h2>Owner</h2><input type="hidden" name="cmd" value="owner"/>
        <table><xsl:for-each select="$a/Ownership"><input type="hidden" name="ownershipoid" value="{@oid}"/><input type="hidden" name="oldownershiptype" value="{Type}"/>
          <tr><td>Ownership type</td><td><input name="ownershiptype" value="{Type}"/></td></tr></xsl:for-each>
          <xsl:for-each select="$a/CorpOwner"><input type="hidden" name="corpowneroid" value="{@oid}"/><input type="hidden" name="oldcorpownername" value="{OwnerName}"/>
          <tr><td>Corporate owner</td><td><input name="corpownername" value="{OwnerName}"/></td></tr></xsl:for-each>
          <xsl:for-each select="$a/Insurance"><input type="hidden" name="insuranceoid" value="{@oid}"/><input type="hidden" name="oldinsurancecomp" value="{InsuranceCompany}"/>
          <tr><td>Insurance company</td><td><input name="insurancecomp" value="{InsuranceCompany}"/></td></tr></xsl:for-each>
          <xsl:for-each select="$a/ChassisProps1">
          <tr><td>Specification class</td><td><xsl:value-of select="SpecClass"/></td></tr>
          <tr><td>Contract model</td><td><xsl:value-of select="ContractModel"/></td></tr></xsl:for-each>
          <xsl:for-each select="$a/ChassisProps2">
          <tr><td>Asset tag</td><td><xsl:value-of select="AssetTag"/></td></tr>
          <tr><td>Service tag</td><td><xsl:value-of select="ServiceTag"/></td></tr></xsl:for-each>
        </table><input type="submit" value="Apply"/></form>
      <form method="post" action="{$s}"><h2>Service Contract</h2><input type="hidden" name="cmd" value="servicecontract"/>
        <table><xsl:for-each select="$a/ServiceContract"><input type="hidden" name="servcroid" value="{@oid}"/>
          <tr><td>Renewed</td><td><input name="srvcntrenewed" value="{Renewed}"/></td></tr>
          <tr><td>Type</td><td><input name="srvcnttype" value="{Type}"/></td></tr>
          <tr><td>Vendor</td><td><input name="srvcntvendor" value="{Vendor}"/></td></tr></xsl:for-each>
        </table><input type="submit" value="Apply"/></form>
      <form method="post" action="{$s}"><h2>Support</h2><input type="hidden" name="cmd" value="support"/>
        <table><xsl:for-each select="$a/Support"><input type="hidden" name="supoid" value="{@oid}"/>
          <tr><td>Outsourced</td><td><input name="supoutsrc" value="{Outsourced}"/></td></tr>
          <tr><td>Type</td><td><input name="suptype" value="{Type}"/></td></tr>
          <tr><td>Help desk</td><td><input name="suphlpdesk" value="{HelpDesk}"/></td></tr>
          <tr><td>Automatic fix</td><td><input name="supautofix" value="{AutomaticFix}"/></td></tr></xsl:for-each>
        </table><input type="submit" value="Apply"/></form>
      <form method="post" action="{$s}"><h2>Warranty</h2><input type="hidden" name="cmd" value="warranty"/>
        <table><xsl:for-each select="$a/Warranty"><input type="hidden" name="woid" value="{@oid}"/>
          <tr><td>Duration</td><td><input name="wduration" value="{Duration}"/></td></tr>
          <tr><td>Unit</td><td><input name="wunittype" value="{UnitType}"/></td></tr>
          <tr><td>End date</td><td><input name="wedate" value="{EndDate}"/></td></tr>
          <tr><td>Cost</td><td><input name="wcost" value="{Cost}"/></td></tr></xsl:for-each>
        </table><input type="submit" value="Apply"/></form>
      <form method="post" action="{$s}"><h2>System</h2><input type="hidden" name="cmd" value="system"/>
        <table><xsl:for-each select="$a/System"><input type="hidden" name="sysoid" value="{@oid}"/>
          <tr><td>System name</td><td><xsl:value-of select="SystemName"/></td></tr>
          <tr><td>System location</td><td><input name="syslocation" value="{SystemLocation}"/></td></tr>
          <tr><td>Primary user</td><td><input name="syspusername" value="{PrimaryUserName}"/></td></tr>
          <tr><td>Primary user phone</td><td><input name="syspuserphone" value="{PrimaryUserPhone}"/></td></tr></xsl:for-each>
        </table><input type="submit" value="Apply"/></form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
