<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>Demand Dial-out</title></head><body>
      <h1>Demand Dial-out</h1>
      <xsl:call-template name="status"/>
      <table border="1">
        <tr><th>IP address</th><th>Phone number</th><th>User</th><th>Authentication</th><th></th></tr>
        <xsl:for-each select="//DemandDialObj">
          <tr>
            <td><a href="{$plugin}DRSCGetDialOutEntry&amp;oid={@oid}"><xsl:value-of select="DemandDialIpAddr"/></a></td>
            <td><xsl:value-of select="DemandDialPhoneNumber"/></td>
            <td><xsl:value-of select="DemandDialPppUserName"/></td>
            <td><xsl:value-of select="DemandDialAuthType"/></td>
            <td><form method="post" action="{$submit}SetDemandDialOutEntry"><input type="hidden" name="ModeUpdDialOutUsr" value="ModeRemove"/><input type="hidden" name="oid" value="{@oid}"/><input type="submit" value="Remove"/></form></td>
          </tr>
        </xsl:for-each>
      </table>
      <p><a href="{$plugin}DRSCGetDialOutEntry">Add a dial-out entry</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
