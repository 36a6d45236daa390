<?xml version="1.0"?>
<!-- Menu of the network install application (from <NS></NS>): its entry pages. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml"/>
  <xsl:template match="/">
    <Components>
      <Component name="Systems" url="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.SystemListWebPlugin&amp;sort=SortTypeServiceTag"/>
      <Component name="Configure Systems" url="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ConfigSystemWebPlugin"/>
      <Component name="Pre-deploy Virtual Systems" url="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.PreDeployWebPlugin"/>
      <Component name="Capture Systems" url="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.SystemCapture1WebPlugin"/>
      <Component name="RAID Configuration" url="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.AddRAIDConfigWebPlugin"/>
      <Component name="Images" url="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ImageListWebPlugin"/>
      <Component name="Update Packages" url="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.PackageListWebPlugin"/>
      <Component name="Storage Library" url="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.LibraryListWebPlugin"/>
      <Component name="Systems (prototype)" url="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.NetstartWebPlugin&amp;ct=Systems&amp;snb=List&amp;lsnb=All"/>
    </Components>
  </xsl:template>
</xsl:stylesheet>
