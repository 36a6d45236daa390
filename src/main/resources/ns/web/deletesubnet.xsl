<?xml version="1.0"?>
<!-- Delete subnet: the subnet (NIxml/subnet_&lt;select&gt;.xml). The tree has no handler that deletes a
     subnet, so the page has no submit. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Delete Subnet</h2>
      <xsl:for-each select="//Subnet">
        <p>Subnet <b><xsl:value-of select="Name"/></b>: <xsl:value-of select="Address"/>/<xsl:value-of select="Mask"/>,
          gateway <xsl:value-of select="Gateway"/>, addresses <xsl:value-of select="MinIP"/> to <xsl:value-of select="MaxIP"/></p>
      </xsl:for-each>
      <xsl:if test="not(//Subnet)"><p>No such subnet.</p></xsl:if>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.SubnetWebPlugin">Back</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
