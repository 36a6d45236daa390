<?xml version="1.0"?>
<!-- RAID level of an IDE controller (installed by update package). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>RAID Configuration: Level</h2>
      <p>System <xsl:value-of select="//System"/> (<xsl:value-of select="//Platform"/>)</p>
      <form method="get" action="/servlet/DataArea">
        <input type="hidden" name="plugin" value="com.selnenia.om.ns.ui.webplugins.RAIDConfirmWebPlugin"/>
        <input type="hidden" name="flag" value="wiz3"/>
        <select name="raidlevel"><option>RAID 1</option><option>RAID 0</option><option>No RAID</option></select>
        <input type="submit" value="Next"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
