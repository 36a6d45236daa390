<?xml version="1.0"?>
<!-- Level and size of the new array on the chosen disks; or the advanced options. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>RAID Configuration: Array</h2>
      <p><xsl:value-of select="//NumDisks"/> disks, the smallest <xsl:value-of select="//SmallestSize"/> MB.</p>
      <form method="get" action="/servlet/DataArea">
        <input type="hidden" name="plugin" value="com.selnenia.om.ns.ui.webplugins.RAIDConfirmWebPlugin"/>
        <input type="hidden" name="flag" value="wiz6"/>
        <p>Level: <select name="raidlevel"><option>raid1</option><option>raid0</option><option>raid5</option><option>raid10</option></select></p>
        <p>Size (MB): <input type="text" name="size" value="{//SmallestSize}"/></p>
        <input type="submit" value="Next"/>
      </form>
      <form method="get" action="/servlet/DataArea">
        <input type="hidden" name="plugin" value="com.selnenia.om.ns.ui.webplugins.RAIDAdvConfigWebPlugin"/>
        <p>Level: <select name="raidlevel"><option>raid1</option><option>raid0</option><option>raid5</option><option>raid10</option></select>
          Size (MB): <input type="text" name="raidSize" value="{//SmallestSize}"/>
          <input type="submit" value="Advanced"/></p>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
