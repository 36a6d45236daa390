<?xml version="1.0"?>
<!-- Imported by the system pages: a table of the SystemGroup's systems; the page passes the
     control shown before each row (mode "select"). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template name="systems">
    <table border="1">
      <tr><th/><th>Service Tag</th><th>Host Name</th><th>System</th><th>Operating System</th><th>Status</th></tr>
      <xsl:for-each select="//System">
        <tr><td><xsl:apply-templates select="." mode="select"/></td>
          <td><xsl:value-of select="ServiceTag"/></td><td><xsl:value-of select="HostName"/></td>
          <td><xsl:value-of select="Platform"/></td><td><xsl:value-of select="OSType"/></td>
          <td><xsl:value-of select="Status"/></td></tr>
      </xsl:for-each>
    </table>
    <xsl:if test="not(//System)"><p>No systems.</p></xsl:if>
    <xsl:for-each select="//Error"><p>Error <xsl:value-of select="ErrorType"/>: <xsl:value-of select="ErrorMessage"/></p></xsl:for-each>
  </xsl:template>
  <xsl:template match="System" mode="select">
    <input type="checkbox" name="selectsystem" value="{ServiceTag}"/>
  </xsl:template>
</xsl:stylesheet>
