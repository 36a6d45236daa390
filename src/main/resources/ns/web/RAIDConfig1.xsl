<?xml version="1.0"?>
<!-- Pick the system whose RAID to configure; the choice is "service tag:system:controller". -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>RAID Configuration: System</h2>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.RAIDDispatchWebPlugin">
        <table border="1"><tr><th/><th>Service Tag</th><th>System</th><th>RAID Controller</th><th>Status</th></tr>
          <xsl:for-each select="//System">
            <tr><td><input type="radio" name="system" value="{ServiceTag}:{Platform}:{RaidType}"/></td>
              <td><xsl:value-of select="ServiceTag"/></td><td><xsl:value-of select="Platform"/></td>
              <td><xsl:value-of select="RaidType"/></td><td><xsl:value-of select="Status"/></td></tr>
          </xsl:for-each>
        </table>
        <input type="submit" value="Next"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
