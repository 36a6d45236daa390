<?xml version="1.0"?>
<!-- Subnets (NIxml/subnet.xml): each subnet's fields and the lowest and highest address it gives out. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Subnets</h2>
      <table border="1">
        <tr><th>Name</th><th>Network</th><th>Mask</th><th>Gateway</th><th>Lowest address</th><th>Highest address</th><th/></tr>
        <xsl:for-each select="//Subnet">
          <tr><td><xsl:value-of select="Name"/></td><td><xsl:value-of select="Address"/></td><td><xsl:value-of select="Mask"/></td>
            <td><xsl:value-of select="Gateway"/></td><td><xsl:value-of select="MinIP"/></td><td><xsl:value-of select="MaxIP"/></td>
            <td><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.EditSubnetWebPlugin&amp;select={Name}">Edit</a>
              | <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.DeleteSubnetWebPlugin&amp;select={Name}">Delete</a></td></tr>
        </xsl:for-each>
      </table>
      <xsl:if test="not(//Subnet)"><p>No subnets.</p></xsl:if>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.AddSubnetWebPlugin">Add subnet</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
