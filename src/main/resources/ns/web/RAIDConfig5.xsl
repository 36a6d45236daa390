<?xml version="1.0"?>
<!-- The physical disks of the SCSI controller and their arrays: pick disks for a new array. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>RAID Configuration: Disks</h2>
      <xsl:for-each select="//Error"><p>Error <xsl:value-of select="ErrorType"/>: <xsl:value-of select="ErrorMessage"/></p></xsl:for-each>
      <form method="get" action="/servlet/DataArea">
        <input type="hidden" name="plugin" value="com.selnenia.om.ns.ui.webplugins.RAIDConfig6WebPlugin"/>
        <table border="1"><tr><th/><th>Channel</th><th>Disk</th><th>Size (MB)</th><th>Array</th></tr>
          <xsl:for-each select="//Physical">
            <tr><td><xsl:if test="Array = -1"><input type="checkbox" name="selectdisk" value="{Size}:{Channel}:{Disk}"/></xsl:if></td>
              <td><xsl:value-of select="Channel"/></td><td><xsl:value-of select="Disk"/></td>
              <td><xsl:value-of select="Size"/></td>
              <td><xsl:choose><xsl:when test="Array = -1">none</xsl:when><xsl:otherwise><xsl:value-of select="Array"/></xsl:otherwise></xsl:choose></td></tr>
          </xsl:for-each>
        </table>
        <input type="submit" value="Next"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
