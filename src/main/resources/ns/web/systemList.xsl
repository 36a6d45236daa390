<?xml version="1.0"?>
<!-- All systems, sorted by the "sort" parameter; each row links to its progress and abort pages. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="systemTable.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Systems</h2>
      <p>Sort by:
        <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.SystemListWebPlugin&amp;sort=SortTypeServiceTag">service tag</a> |
        <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.SystemListWebPlugin&amp;sort=SortTypeName">host name</a> |
        <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.SystemListWebPlugin&amp;sort=SortTypeStatus">status</a> |
        <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.SystemListWebPlugin&amp;sort=SortTypeSystem">system</a></p>
      <xsl:call-template name="systems"/>
    </body></html>
  </xsl:template>
  <xsl:template match="System" mode="select">
    <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ProgressBarWebPlugin&amp;param={ServiceTag}">Progress</a>
    <xsl:text> </xsl:text>
    <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.SystemAbortWebPlugin&amp;selectsystem={ServiceTag}">Abort</a>
  </xsl:template>
</xsl:stylesheet>
