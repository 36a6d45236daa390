<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="status.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h1>Controllers</h1>
      <table border="1"><tr><th>Status</th><th>Name</th><th>State</th><th>Firmware</th><th>Driver</th><th>Health</th></tr>
      <xsl:for-each select="//Controllers/Controller">
        <tr><td><xsl:call-template name="status"><xsl:with-param name="code" select="ObjStatus"/></xsl:call-template></td>
          <td><a href="/servlet/DataArea?plugin=com.selnenia.am.webplugins.ArrayWebPlugin&amp;ID={ObjID}&amp;Name={Name}"><xsl:value-of select="Name"/></a></td>
          <td><xsl:value-of select="State"/></td><td><xsl:value-of select="FirmwareVer"/></td><td><xsl:value-of select="DriverVer"/></td>
          <td><a href="/servlet/DataArea?plugin=com.selnenia.am.webplugins.DiskWebPlugin&amp;ID={ObjID}">Disks</a> | <a href="/servlet/DataArea?plugin=com.selnenia.am.webplugins.VolumeWebPlugin&amp;ID={ObjID}">Volumes</a></td></tr>
      </xsl:for-each>
      </table>
      <h2>Virtual disks</h2>
      <xsl:for-each select="//VDisks/VDisk">
        <h3><xsl:value-of select="@controller"/></h3>
        <table border="1"><tr><th>Status</th><th>Name</th><th>Layout</th><th>Size (bytes)</th><th>State</th></tr>
        <xsl:for-each select="VirtualDisk">
          <tr><td><xsl:call-template name="status"><xsl:with-param name="code" select="ObjStatus"/></xsl:call-template></td>
            <td><a href="/servlet/DataArea?plugin=com.selnenia.am.webplugins.VDiskWebPlugin&amp;ID={ObjID}&amp;Name={Name}"><xsl:value-of select="Name"/></a></td>
            <td><xsl:value-of select="Layout"/></td><td><xsl:value-of select="Length"/></td><td><xsl:value-of select="State"/></td></tr>
        </xsl:for-each>
        </table>
      </xsl:for-each>
      <h2>Containers</h2>
      <xsl:call-template name="objects"><xsl:with-param name="rows" select="//Containers/Container"/></xsl:call-template>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
