<?xml version="1.0"?>
<!-- Menu of the network install preferences (from <OMA/>). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml"/>
  <xsl:template match="/">
    <Components>
      <Component name="Network Install Systems" url="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.SystemListWebPlugin&amp;sort=SortTypeServiceTag"/>
    </Components>
  </xsl:template>
</xsl:stylesheet>
