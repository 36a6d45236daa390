<?xml version="1.0"?>
<!-- Menu of the network install preferences (from <OMA/>): systems, activity and server logs, settings, subnets, users. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml"/>
  <xsl:template match="/">
    <Components>
      <Component name="Network Install Systems" url="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.SystemListWebPlugin&amp;sort=SortTypeServiceTag"/>
      <Component name="Activity Log" url="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ReportWebPlugin&amp;sort=ReportSortTypeTime&amp;order=descending&amp;export=true&amp;delete=true"/>
      <Component name="Server Log Files" url="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ReportExportWebPlugin"/>
      <Component name="Reset Server Log" url="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ReportReset1WebPlugin"/>
      <Component name="Server Settings" url="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ServerSettingWebPlugin"/>
      <Component name="Subnets" url="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.SubnetWebPlugin"/>
      <Component name="New User" url="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.NewUserWebPlugin"/>
    </Components>
  </xsl:template>
</xsl:stylesheet>
